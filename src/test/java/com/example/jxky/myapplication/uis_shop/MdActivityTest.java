/*
 * Drives a store's page and its goods-by-tab page against store 12 on the test server. open builds
 * the page with the store id and name, then waits until the name is shown. scrollTo brings later
 * sections into layout, since the inner goods and review lists only exist once laid out. touch
 * sends a real down and up through the window, so the tap reaches whatever view lies on top at
 * that point. The cart tests log in first and check both the totals text and the server's carts
 * table after each change.
 */
package com.example.jxky.myapplication.uis_shop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's page (MdActivity): header, services, goods, the map, reviews with their filters and
 * the mini-cart; the store's goods by tab (Md2Activity), none without categories. An empty cart is
 * not settled.
 */
public class MdActivityTest extends AppTest {

    private MdActivity open(String shopId) throws Exception {
        // The name passed here is the text open waits for in the page list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MdActivity.class)
                .putExtra("id", shopId).putExtra("name", "盘龙汽车服务中心");
        MdActivity md = Robolectric.buildActivity(MdActivity.class, intent).setup().get();
        waitUntil(() -> shown(md.findViewById(R.id.recy_md)).contains("盘龙汽车服务中心"));
        return md;
    }

    private static void login() {
        // Logs in as UserID 1, the id the carts table is queried by below.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    /** Scrolls the store page so its adapter position is laid out. */
    private static void scrollTo(MdActivity md, int fromEnd) throws Exception {
        RecyclerView page = md.findViewById(R.id.recy_md);
        // Counts back from the last item: with 6 items, fromEnd 1 lays out position 4 and fromEnd
        // 0 lays out the last, 5.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1 - fromEnd);
        // The always-true wait lets the scroll's layout pass run before views are looked up.
        waitUntil(() -> true);
    }

    @Test
    public void showsTheStoreItsMapGoodsAndFilteredReviews() throws Exception {
        MdActivity md = open("12");
        List<String> texts = shown(md.findViewById(R.id.recy_md));
        // Passing the texts as the message prints them all when any expected one is missing.
        assertTrue(texts.toString(), texts.contains("云南省昆明市盘龙区北京路612号") && texts.contains("4.8分")
                && texts.contains("汽车美容") && texts.contains("精致洗车 五座轿车") && texts.contains("￥35.0"));

        md.findViewById(R.id.tv_md_address).performClick();
        Intent map = shadowOf(md).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("25.0636", map.getStringExtra("lat"));
        MapActivity shown = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        assertEquals("云南省昆明市盘龙区北京路612号", ((TextView) shown.findViewById(R.id.tv_map_address)).getText().toString());

        // The goods section sits one before the end of the page and the reviews at the end.
        scrollTo(md, 1);
        RecyclerView goods = md.findViewById(R.id.recy_inner_gods);
        assertTrue(shown(goods).contains("龟牌 硬壳蜡 300g"));
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(md).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1231", detail.getStringExtra("godsId"));
        // The detail screen receives the store id as well as the goods id.
        assertEquals("12", detail.getStringExtra("shopId"));

        scrollTo(md, 0);
        RecyclerView reviews = md.findViewById(R.id.recy_ev);
        RecyclerView tags = md.findViewById(R.id.recy_inner_ev_number);
        waitUntil(() -> reviews.getAdapter().getItemCount() == 4);
        assertTrue(shown(tags).toString(), shown(tags).contains("有图(2)") && shown(tags).contains("差评(1)"));
        // Tags are picked by child index, so a change in their order would pick another filter.
        tags.getChildAt(1).performClick();  // 有图
        waitUntil(() -> reviews.getAdapter().getItemCount() == 2);
        waitUntil(() -> shown(reviews).contains("机油到店太慢"));
        // The two reviews with photos hold 2 and 1 pictures, counted by the grid adapter of each
        // row.
        assertEquals(2, photos(reviews, 0));
        assertEquals(1, photos(reviews, 1));
        tags.getChildAt(4).performClick();  // 差评
        waitUntil(() -> reviews.getAdapter().getItemCount() == 1);
        assertTrue(shown(reviews).contains("规格: 【美孚1号 全合成机油 5W-30 4L】"));
    }

    private static int photos(RecyclerView reviews, int row) {
        // Reads the photo count from the row's grid adapter, so the photos need not be laid out.
        return ((GridView) reviews.getChildAt(row).findViewById(R.id.recy_inner_cusument)).getAdapter().getCount();
    }

    /** A finger's tap at the view's place on the screen, dispatched through the window. */
    private static void touch(MdActivity md, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates: at (20, 500) with size 40 × 30, the tap lands
        // at (40, 515).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and position, which the window handles as a tap at that
        // point.
        md.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        md.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click that the up event posts, before the test checks
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 360 × 640 dp screen fixes the layout that the touch step below depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void miniCartAddsEditsDeletesAndSettles() throws Exception {
        login();
        MdActivity md = open("12");
        TextView total = md.findViewById(R.id.tv_small_gwc_total);
        md.findViewById(R.id.tv_qg_servcice).performClick();  // 精致洗车 五座轿车, ￥35
        waitUntil(() -> "合计： ￥35.0".equals(total.getText().toString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        scrollTo(md, 1);
        md.findViewById(R.id.tv_put_smlla_gwc).performClick();  // 龟牌 硬壳蜡 300g, ￥68
        // 35 + 68 = 103, and the red badge counts 2 cart rows.
        waitUntil(() -> "合计： ￥103.0".equals(total.getText().toString()));
        assertEquals("2", ((TextView) md.findViewById(R.id.red_bg)).getText().toString());

        md.findViewById(R.id.flyout_md1).performClick();
        RecyclerView cart = md.findViewById(R.id.recy_small_gwc);
        waitUntil(() -> cart.getChildCount() == 2);
        md.findViewById(R.id.tv_small_gwc_edit).performClick();
        waitUntil(() -> cart.getChildAt(0).findViewById(R.id.ib_add).isShown());
        cart.getChildAt(0).findViewById(R.id.ib_add).performClick();
        // In edit mode the plus on row 0, the 35 wash, changes the total at once with no wait: 35
        // × 2 + 68 = 138.
        assertEquals("合计：￥ 138.0", total.getText().toString());
        md.findViewById(R.id.tv_small_gwc_edit).performClick();  // 完成: the numbers are saved
        List<Map<String, Object>> rows = server.store.all("carts", "userid", "1");
        // The saved number is read back from the first server cart row, which must now be 2.
        waitUntil(() -> ((Number) rows.get(0).get("number")).longValue() == 2);

        md.findViewById(R.id.tv_small_gwc_edit).performClick();
        waitUntil(() -> cart.getChildAt(1).findViewById(R.id.iv_shopcar_delete).isShown());
        // a finger on the bottom row's 删除, where the balance button lies beside the open mini-cart
        touch(md, cart.getChildAt(1).findViewById(R.id.iv_shopcar_delete));
        // Deleting the 68 row leaves 2 × 35 = 70 and a single server row.
        waitUntil(() -> "合计： ￥70.0".equals(total.getText().toString()));
        assertEquals(1, server.store.all("carts", "userid", "1").size());

        md.findViewById(R.id.tv_small_gwc_settle).performClick();
        Intent order = shadowOf(md).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), order.getComponent().getClassName());
        // The cart row id comes from the server row read earlier, and each list sent to the order
        // screen ends with a comma.
        String aid = String.valueOf(rows.get(0).get("id"));
        assertEquals(aid + ",", order.getStringExtra("car_id"));
        assertEquals("2,", order.getStringExtra("num"));
        assertEquals("3109,", order.getStringExtra("pro_id"));
        assertEquals("0", order.getStringExtra("iscar"));
        assertEquals("1", order.getStringExtra("discounts"));
    }

    @Test
    public void refusesToSettleAnEmptyCart() throws Exception {
        login();
        MdActivity md = open("12");
        TextView total = md.findViewById(R.id.tv_small_gwc_total);
        // An empty cart shows 0.00 before settle is tapped.
        waitUntil(() -> "合计：￥0.00".equals(total.getText().toString()));
        md.findViewById(R.id.tv_small_gwc_settle).performClick();
        // Settling is refused with a toast, and no order screen is started.
        assertEquals("亲,您的购物车是空的喔....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(md).getNextStartedActivity());
    }

    @Test
    public void storeGoodsByTabGoIntoTheCart() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Md2Activity.class).putExtra("id", "12");
        Md2Activity md2 = Robolectric.buildActivity(Md2Activity.class, intent).setup().get();
        RecyclerView list = md2.findViewById(R.id.recy_md2);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);  // 自营: the four beauty services
        assertTrue(shown(list).contains("精致洗车 五座轿车"));
        ((TabLayout) md2.findViewById(R.id.tab_md2)).getTabAt(2).select();  // DIY: waxes, tyres, wipers
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && shown(list).contains("龟牌 硬壳蜡 300g"));

        // The first DIY row is the wax at 68, so the total becomes 68.
        list.getChildAt(0).findViewById(R.id.tv_put_smlla_gwc).performClick();
        TextView total = md2.findViewById(R.id.tv_small_gwc_total);
        waitUntil(() -> "合计： ￥68.0".equals(total.getText().toString()));
        md2.findViewById(R.id.tv_small_gwc_settle).performClick();
        Intent order = shadowOf(md2).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3101,", order.getStringExtra("pro_id"));
        assertEquals("1", order.getStringExtra("discounts"));
    }

    @Test
    public void storeGoodsWithoutCategoriesShowNothing() throws Exception {
        // Clearing the shop's tabs table is what leaves the goods list empty.
        server.store.table("shop_tabs").clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Md2Activity.class).putExtra("id", "12");
        Md2Activity md2 = Robolectric.buildActivity(Md2Activity.class, intent).setup().get();
        // An empty list is also the state before any answer, so the test waits for the server's
        // answers before counting.
        answered();
        assertEquals(0, ((RecyclerView) md2.findViewById(R.id.recy_md2)).getAdapter().getItemCount());
    }
}
