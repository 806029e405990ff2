/*
 * Drives GoodsXq2Activity for store 12 under Robolectric. openStore12 runs before each test: it
 * signs in user 1, puts one item in store 12's cart and waits for the store's twelve goods. Tests
 * act through the sort tabs, the search field, the category drawer and the footer, then read the
 * visible titles, adapter counts, toasts, dialogs, started intents and server.store rows. titles()
 * and search() work on the page and grid fields that openStore12 sets. One test holds
 * server.store's lock to make two loads overlap, then stops the server.
 */
package com.example.jxky.myapplication.usi_xq;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A store's goods (GoodsXq2Activity): sorted by price and by sales, searched (an empty keyword is
 * refused), by category from the drawer; the store favourite, the cart badge, dialling the seller;
 * no loading dialog left after quick sort taps or a failed load.
 */
public class GoodsXq2ActivityTest extends AppTest {

    /**
     * Set afresh by openStore12 before each test; grid is the store's goods list.
     */
    private GoodsXq2Activity xq2;
    private RecyclerView grid;

    @Before
    public void openStore12() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        // The cart row is added before the page opens, and it is why the cart badge reads 1 in the
        // favourite test.
        cart("12", "0", "3104", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsXq2Activity.class).putExtra("shopId", "12");
        xq2 = Robolectric.buildActivity(GoodsXq2Activity.class, intent).setup().get();
        grid = xq2.findViewById(R.id.recy_gods_xq2);
        // Twelve is the store's full list with no keyword, sort or category, and the count the 综合
        // tab returns to later.
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads attached children only, that is, laid-out rows; get(11) succeeding in the sort
        // test shows all twelve are laid out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_history_goods_name)).getText().toString());
        }
        return titles;
    }

    private void search(String keyword) {
        EditText et = xq2.findViewById(R.id.et_gods_xq2);
        et.setText(keyword);
        et.requestFocus();
        shadowOf(xq2).setCurrentFocus(et);
        // Only a key-down Enter is sent, with no key-up, so the search starts on the key-down
        // while the field is focused.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void sortsByPriceAndBySales() throws Exception {
        // The first tap sorts cheapest first and a second tap flips it, so 漆面镀晶, last after the
        // first tap, comes first after the second.
        xq2.findViewById(R.id.tv_gods_xq2_jg).performClick();  // price, lowest first
        waitUntil(() -> titles().subList(0, 3).equals(Arrays.asList("精致洗车", "博世 机油滤清器", "曼牌 空气滤清器")));
        assertEquals("漆面镀晶", titles().get(11));
        xq2.findViewById(R.id.tv_gods_xq2_jg).performClick();  // price, highest first
        waitUntil(() -> titles().get(0).equals("漆面镀晶"));

        // The sales tab replaces the price order: 精致洗车, first by price, is last by sales.
        xq2.findViewById(R.id.tv_gods_xq2_xl).performClick();  // sales, fewest first
        waitUntil(() -> titles().subList(0, 3).equals(Arrays.asList("曼牌 空气滤清器", "漆面镀晶", "米其林 浩悦轮胎")));
        assertEquals("精致洗车", titles().get(11));

        // The first row is goods 1236, and the detail is opened with the store's id 12 as shopId.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(xq2).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1236", detail.getStringExtra("godsId"));
        assertEquals("12", detail.getStringExtra("shopId"));
    }

    @Test
    public void searchesAndFiltersByCategory() throws Exception {
        search("机油");
        waitUntil(() -> titles().equals(Arrays.asList("美孚1号 全合成机油", "壳牌 喜力HX7 半合成机油", "博世 机油滤清器")));
        // An empty keyword is refused: after the sleep lets any reply come back, the grid still
        // holds the three 机油 results, not all twelve.
        search("");
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(3, grid.getAdapter().getItemCount());
        search("没有这个");
        // A keyword with no match empties the list and shows the empty-state view.
        waitUntil(() -> grid.getAdapter().getItemCount() == 0);
        assertTrue(xq2.findViewById(R.id.tv_emptyh_gods_xq2).isShown());

        xq2.findViewById(R.id.tv_gods_xq2_zh).performClick();  // 综合: no search, no sort
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        xq2.findViewById(R.id.rb_gods_xq_fl).performClick();
        RecyclerView drawer = xq2.findViewById(R.id.recy_gods_xq2_drawer);
        waitUntil(() -> drawer.getChildCount() == 5);  // 全部分类 and the store's four categories
        assertEquals("全部分类", ((TextView) drawer.getChildAt(0)).getText().toString());
        assertEquals("汽车美容", ((TextView) drawer.getChildAt(1).findViewById(R.id.tv_tag_item)).getText().toString());
        // Picking 汽车美容 cuts the full list down to its three goods.
        drawer.getChildAt(1).performClick();
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("精致洗车", "内饰深度清洁", "漆面镀晶"), titles());
    }

    @Test
    public void favouritesTheStoreShowsTheCartAndDials() throws Exception {
        TextView count = xq2.findViewById(R.id.tv_gods_xq2_sc_number);
        // Store 12 starts with no favourites; the badge below reads 1 because of the cart row
        // added in openStore12.
        assertEquals("收藏 0", count.getText().toString());
        waitUntil(() -> "1".equals(((TextView) xq2.findViewById(R.id.bv_gods_xq2)).getText().toString()));

        xq2.findViewById(R.id.gods_xq2_shinebutton).performClick();
        waitUntil(() -> "收藏 1".equals(count.getText().toString()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", ((TextView) xq2.findViewById(R.id.tv_gods_xq_collect)).getText().toString());
        // The first tap adds store 12 for user 1 and the second removes that row, moving the count
        // from 0 to 1 and back.
        assertEquals("12", server.store.all("shop_favourites", "userid", "1").get(0).get("shop_id"));
        Thread.sleep(1100);
        xq2.findViewById(R.id.gods_xq2_shinebutton).performClick();
        waitUntil(() -> "收藏 0".equals(count.getText().toString()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("shop_favourites", "userid", "1").isEmpty());

        xq2.findViewById(R.id.rb_gods_xq2_lx).performClick();
        Intent dial = shadowOf(xq2).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0871-65550012"), dial.getData());
        // A second tap after the first still starts a dial intent, so the button keeps working
        // once the dialer is left.
        xq2.findViewById(R.id.rb_gods_xq2_lx).performClick();  // again, back from the dialer
        assertEquals(Intent.ACTION_DIAL, shadowOf(xq2).getNextStartedActivity().getAction());

        // Like the goods detail, the cart icon opens MainActivity with from -100.
        xq2.findViewById(R.id.iv_gods_xq2_gwc_icon).performClick();
        Intent cart = shadowOf(xq2).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(-100, cart.getIntExtra("from", 0));
    }

    @Test
    public void noLoadingDialogStaysAfterQuickSortTapsOrAFailure() throws Exception {
        // Both taps are made while the answers are held back, so two loads overlap; every dialog
        // shown so far must then be closed, not only the latest.
        synchronized (server.store) {  // the answers wait until both sort tabs are tapped
            tap(xq2.findViewById(R.id.tv_gods_xq2_jg));
            tap(xq2.findViewById(R.id.tv_gods_xq2_xl));
        }
        answered();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // With the server stopped the 综合 load fails, and after the failure toast the latest dialog
        // must also be closed.
        server.stop();
        tap(xq2.findViewById(R.id.tv_gods_xq2_zh));
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
