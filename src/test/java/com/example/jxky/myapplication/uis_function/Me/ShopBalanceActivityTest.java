/*
 * Robolectric tests of the balance-only shop screen for shop 12, with user 1 and a phone number
 * stored first. The screen lists the shop's balance goods in a grid and sorts them by price or
 * sales. It adds goods to a small cart, edits and deletes its rows in a panel, and passes the
 * remaining rows to the balance order screen. The server store is read back to show that each cart
 * change reached the server. openShop waits for four grid rows before each test, and names reads
 * the laid-out rows' names in order.
 */
package com.example.jxky.myapplication.uis_function.Me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.ShopBalanceActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 余额专购 of shop 12: the goods sorted by price and sales, the small balance cart, settling it. */
@Config(qualifiers = "h1000dp")
public class ShopBalanceActivityTest extends AppTest {

    private ShopBalanceActivity activity;
    private RecyclerView grid;
    /**
     * The cart list fills only after the cart panel is opened with rl_shop_balance.
     */
    private RecyclerView cart;

    @Before
    public void openShop() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        // The shop goes in the "shopid" extra; settling passes it on to the order screen under the
        // same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBalanceActivity.class).putExtra("shopid", "12");
        activity = Robolectric.buildActivity(ShopBalanceActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recy_shop_balance);
        cart = activity.findViewById(R.id.recy_small_gwc);
        waitUntil(() -> names(grid).size() == 4);
    }

    @Test
    public void sortsByPriceAndBySales() throws Exception {
        assertEquals(Arrays.asList("车载香薰 余额专享", "玻璃水 2L×4瓶", "精洗三次卡", "全车打蜡 精致套餐"), names(grid));
        activity.findViewById(R.id.tv_shop_balance_sort_jg).performClick();
        waitUntil(() -> names(grid).get(0).equals("玻璃水 2L×4瓶"));
        assertEquals(Arrays.asList("玻璃水 2L×4瓶", "车载香薰 余额专享", "精洗三次卡", "全车打蜡 精致套餐"), names(grid));
        activity.findViewById(R.id.tv_shop_balance_sort_xl).performClick();
        // The sales sort puts 全车打蜡 first and 玻璃水 last, unlike the price order above.
        waitUntil(() -> names(grid).get(0).equals("全车打蜡 精致套餐"));
        assertEquals(Arrays.asList("全车打蜡 精致套餐", "车载香薰 余额专享", "精洗三次卡", "玻璃水 2L×4瓶"), names(grid));
    }

    @Test
    public void aFailedSortClosesTheLoadingAndSaysSo() throws Exception {
        // Nothing listens on port 1, so the sort request fails and the screen must toast and
        // dismiss its loading dialog.
        url.baseUrl = "http://127.0.0.1:1/";
        activity.findViewById(R.id.tv_shop_balance_sort_jg).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void quickSortTapsLeaveNoLoading() throws Exception {
        // Holding the lock makes both sort requests wait, so they overlap before either gets an
        // answer.
        synchronized (server.store) {  // the answers wait until both sorts are tapped
            tap(activity.findViewById(R.id.tv_shop_balance_sort_jg));
            tap(activity.findViewById(R.id.tv_shop_balance_sort_xl));
        }
        answered();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void addEditDeleteAndSettle() throws Exception {
        // Each buy adds a cart line and the badge shows the line count, 1 then 2.
        buy(0);
        waitUntil(() -> "1".equals(badge()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        buy(1);
        waitUntil(() -> "2".equals(badge()));
        // The total shown after both buys; the edit below moves it to 134.0, so the first cart row
        // costs 49.0 each and the other 85.0 − 49.0 = 36.0.
        assertEquals("合计： ￥85.0", total());
        // This row map is read again after editing to see the quantity the server saved.
        Map<String, Object> row = server.store.find("carts", "pro_id", "1931");
        // type "2" and shop_id "12" record the line as a balance purchase from this shop.
        assertEquals("2", row.get("type"));
        assertEquals("12", row.get("shop_id"));

        activity.findViewById(R.id.rl_shop_balance).performClick();
        waitUntil(() -> cart.getChildCount() == 2);
        assertEquals("盘龙汽车服务中心", ((TextView) activity.findViewById(R.id.tv_small_gwc_shopName)).getText().toString());
        // Edit mode reveals the quantity controls; the second edit tap below leaves it, and only
        // then does the server row show number 2.
        activity.findViewById(R.id.tv_small_gwc_edit).performClick();
        waitUntil(() -> cart.getChildAt(0).findViewById(R.id.rl_gwc_edti).getVisibility() == View.VISIBLE);
        cart.getChildAt(0).findViewById(R.id.ib_add).performClick();
        assertEquals("合计：￥ 134.0", total());
        activity.findViewById(R.id.tv_small_gwc_edit).performClick();
        waitUntil(() -> "2".equals(String.valueOf(row.get("number"))));

        // Deleting the second row removes goods 1932 from the carts table, leaving only 1931.
        cart.getChildAt(1).findViewById(R.id.iv_shopcar_delete).performClick();
        waitUntil(() -> cart.getChildCount() == 1);
        assertNull(server.store.find("carts", "pro_id", "1932"));

        // The order extras are comma-terminated lists with one entry per remaining row, so one row
        // gives "id,", "2," and "1931,"; iscar is "0".
        activity.findViewById(R.id.tv_shop_balance_settle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("shopid"));
        assertEquals(row.get("id") + ",", next.getStringExtra("car_id"));
        assertEquals("2,", next.getStringExtra("num"));
        assertEquals("1931,", next.getStringExtra("pro_id"));
        assertEquals("0", next.getStringExtra("iscar"));
    }

    @Test
    public void refusesAnEmptyCart() throws Exception {
        // With nothing bought the total reads 0.00, and settling must toast instead of starting
        // the order screen.
        waitUntil(() -> "合计：￥0.00".equals(total()));
        activity.findViewById(R.id.tv_shop_balance_settle).performClick();
        assertEquals("亲,您的购物车是空的喔....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void buy(int position) {
        grid.getChildAt(position).findViewById(R.id.tv_balance_buy).performClick();
    }

    private String badge() {
        return ((TextView) activity.findViewById(R.id.bv_shop_balance)).getText().toString();
    }

    private String total() {
        return ((TextView) activity.findViewById(R.id.tv_shop_balance_total)).getText().toString();
    }

    /**
     * Reads the goods name of each laid-out row, so the grid needs the tall screen set on the
     * class.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_history_goods_name)).getText().toString());
        }
        return names;
    }
}
