/*
 * Opens the home screen and taps one of its tiles through fromHome, then builds the activity
 * started by that tap from the captured intent. Each test waits for the tile's goods list and
 * compares the goods names in screen order with names. Except where a category is empty or
 * unknown, it then taps a row with assertOpensGoods and checks that the goods detail starts with
 * the expected goods id. names and shown read only laid-out child views, so only rows currently on
 * screen are compared.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.CommonActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods lists the home tiles open: hot-selling ranking, merchant recommendations, the daily
 * sale and a category's goods; a tap on a row opens the goods detail.
 */
public class HomeGoodsListsTest extends AppTest {

    @Test
    public void hotTopRanksTheTabsCategoryBySales() throws Exception {
        // The hot-top tile sits in header row 0 of the home list.
        HotTopActivity hot = Robolectric.buildActivity(HotTopActivity.class, fromHome(R.id.iv_hottop, 0)).setup().get();
        final RecyclerView list = hot.findViewById(R.id.hot_top_recyview);
        waitUntil(() -> names(list).size() > 2);
        // Only the first three rows are compared, with the highest sales first.
        assertEquals(Arrays.asList("美孚1号 全合成机油", "壳牌 喜力HX7 半合成机油", "博世 机油滤清器"), names(list).subList(0, 3));
        // The sales label keeps its two spaces after the colon.
        assertTrue(shown(list).contains("销量:  512"));

        // Switching to the fourth tab reloads the list with that tab's category.
        hot.findViewById(R.id.rb_hottop4).performClick();
        waitUntil(() -> names(list).equals(Arrays.asList("龟牌 硬壳蜡", "3M 水晶蜡", "美光 镀膜蜡")));
        assertOpensGoods(hot, list, "3M 水晶蜡", "1232");
    }

    @Test
    public void recommendShowsOnlyRecommendedGoods() throws Exception {
        RecommendActivity rec = Robolectric.buildActivity(RecommendActivity.class, fromHome(R.id.iv_recommend, 0)).setup().get();
        final RecyclerView list = rec.findViewById(R.id.recyview_recommend);
        waitUntil(() -> names(list).size() > 2);
        assertEquals(Arrays.asList("龟牌 硬壳蜡", "美光 镀膜蜡", "美孚1号 全合成机油"), names(list).subList(0, 3));
        // A wax that the hot-top list shows is excluded here because it is not recommended.
        assertFalse(names(list).contains("3M 水晶蜡"));
        assertOpensGoods(rec, list, "美光 镀膜蜡", "1242");
    }

    @Test
    public void daySaleShowsEachTabsSaleAndHandsOnItsDiscount() throws Exception {
        SpecialSaleActivity sale = Robolectric.buildActivity(SpecialSaleActivity.class, fromHome(R.id.iv_speclsale, 0)).setup().get();
        final RecyclerView list = sale.findViewById(R.id.recy_mrtm);
        waitUntil(() -> names(list).equals(Arrays.asList("固特异 防冻冷却液", "水箱清洗剂")));
        // The sale price and the original price are both shown on the row.
        assertTrue(shown(list).containsAll(Arrays.asList("￥35.0", "原价￥69.0")));

        sale.findViewById(R.id.rb_mrtm_scxt).performClick();
        waitUntil(() -> names(list).equals(Arrays.asList("博世 前刹车片", "刹车油 DOT4")));
        Intent detail = assertOpensGoods(sale, list, "博世 前刹车片", "1304");
        // The returned intent also carries the sale's discount, activity and discount ids to the
        // detail page.
        assertEquals("1314", detail.getStringExtra("discount_pro_id"));
        assertEquals("1325", detail.getStringExtra("activityId"));
        assertEquals("1", detail.getStringExtra("discount_id"));
    }

    @Test
    public void categoryTileListsTheCategorysGoods() throws Exception {
        // Category tiles are in header row 1, so the home list is scrolled to it first.
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, fromHome(R.id.ll_category1, 1)).setup().get();
        final RecyclerView list = common.findViewById(R.id.recy_common);
        waitUntil(() -> names(list).equals(Arrays.asList("龟牌 硬壳蜡", "3M 水晶蜡", "美光 镀膜蜡")));
        assertEquals("车蜡", ((TextView) common.findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertTrue(shown(list).contains("价格：98.0"));
        assertOpensGoods(common, list, "美光 镀膜蜡", "1242");
    }

    @Test
    public void categoryWithNoGoodsShowsItsTitleAndNoRows() throws Exception {
        // Removes every goods row of category 1, so the category has no goods left.
        server.store.table("goods").removeIf(g -> "1".equals(g.get("category_id")));
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, fromHome(R.id.ll_category1, 1)).setup().get();
        final TextView title = common.findViewById(R.id.tv_actionbar_title);
        waitUntil(() -> "车蜡".equals(title.getText().toString()));
        // The title still comes from the category while the adapter holds zero rows.
        assertEquals(0, ((RecyclerView) common.findViewById(R.id.recy_common)).getAdapter().getItemCount());
    }

    @Test
    public void unknownCategoryShowsTheServersMessage() throws Exception {
        // Category 999 matches no goods, and the toast shows the server's message text.
        Robolectric.buildActivity(CommonActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("category", "999")).setup();
        waitUntil(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the home tab, shows its header row (0 or 1) and taps the tile; the started intent. */
    private Intent fromHome(int tile, int header) throws Exception {
        // A new home screen is built for each call, so each tile is tapped on freshly loaded home
        // data.
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rows = home.findViewById(R.id.recy_one);
        // Waits for more than two rows, so that the header rows are in the adapter before
        // scrolling to one.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        // The header must be laid out for findViewById to find the tile inside it.
        rows.scrollToPosition(header);
        // Tapping before the listener is attached would start nothing, and getNextStartedActivity
        // would then return null.
        waitUntil(() -> home.findViewById(tile) != null && home.findViewById(tile).hasOnClickListeners());  // set with the home data
        home.findViewById(tile).performClick();
        // getNextStartedActivity returns the intent and also removes it from the shadow's queue.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The goods names the list shows, in order. */
    private static List<String> names(RecyclerView list) {
        // Children without tv_catagroy_name, such as header or footer rows, are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_catagroy_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Clicks every visible row whose texts contain name. If none matches, no activity starts and
     * detail.getComponent throws a NullPointerException. The intent is returned so callers can
     * check more extras.
     */
    private static Intent assertOpensGoods(Activity screen, RecyclerView list, String name, String godsId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(godsId, detail.getStringExtra("godsId"));
        assertEquals("0", detail.getStringExtra("type"));
        return detail;
    }
}
