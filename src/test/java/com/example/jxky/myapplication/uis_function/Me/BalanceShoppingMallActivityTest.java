/*
 * Robolectric tests of the balance mall screen, driven through its views against the test server,
 * checking the rows shown and the activity each tap starts. Before every test, openMall builds the
 * activity and waits until the goods list has three laid-out rows, so each test begins with the
 * first category loaded. The titles helper reads the title of each laid-out row in order, so order
 * checks compare what is on screen. Failures are caused by pointing url.baseUrl at a closed local
 * port, which also affects any activity built later in that test.
 */
package com.example.jxky.myapplication.uis_function.Me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceShoppingMallActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 余额商城: category tabs, the recommended strip, the goods sorted by price and sales, to the goods as balance goods. */
@Config(qualifiers = "h1000dp")
public class BalanceShoppingMallActivityTest extends AppTest {

    /**
     * Rebuilt by openMall for every test, so no tab or sort state carries from one test to the
     * next.
     */
    private BalanceShoppingMallActivity activity;
    private RecyclerView goods;

    @Before
    public void openMall() throws Exception {
        activity = Robolectric.buildActivity(BalanceShoppingMallActivity.class).setup().get();
        goods = activity.findViewById(R.id.recy_balance_shopping_mall);
        // The goods reach the list only after setup returns, so asserting straight after setup
        // would see an empty list.
        waitUntil(() -> titles(goods).size() == 3);
    }

    @Test
    public void tabsAndRecommendedOpenTheGoodsAsBalanceGoods() throws Exception {
        RadioGroup tabs = activity.findViewById(R.id.rg_balance_shopping_mall_fl);
        // The two tabs follow the balance_categories table; noCategoriesShowNoTabs empties it and
        // gets none.
        assertEquals(2, tabs.getChildCount());
        assertEquals("车品养护", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        assertEquals(Arrays.asList("车载香薰 余额专享", "玻璃水 2L×4瓶", "轮胎光亮剂"), titles(goods));
        RecyclerView recommended = activity.findViewById(R.id.recy_balance_shopping_mall_tj);
        assertEquals(2, recommended.getAdapter().getItemCount());

        // Opening goods 1911 of shop 12 with type "2" is checked in assertGoodsDetail.
        recommended.getChildAt(0).performClick();
        assertGoodsDetail(shadowOf(activity).getNextStartedActivity(), "1911", "12");

        ((RadioButton) tabs.getChildAt(1)).setChecked(true);
        // Waiting on a title only the second category has keeps the next assertion from reading
        // the first category's rows.
        waitUntil(() -> titles(goods).contains("空调清洗"));
        assertEquals(Arrays.asList("精洗三次卡", "全车打蜡 精致套餐", "空调清洗"), titles(goods));
        // The buy text inside a row opens the same detail screen as the recommended strip, here
        // for goods 1916 of shop 13.
        goods.getChildAt(2).findViewById(R.id.tv_balance_buy).performClick();
        assertGoodsDetail(shadowOf(activity).getNextStartedActivity(), "1916", "13");
    }

    @Test
    public void sortsByPriceAndBySales() throws Exception {
        // The first price tap puts the cheapest first, so 玻璃水 rises to the top; a second tap
        // reverses it, dearest first.
        activity.findViewById(R.id.tv_me_balance_sort_jg).performClick();
        waitUntil(() -> titles(goods).get(0).equals("玻璃水 2L×4瓶"));
        assertEquals(Arrays.asList("玻璃水 2L×4瓶", "车载香薰 余额专享", "轮胎光亮剂"), titles(goods));
        activity.findViewById(R.id.tv_me_balance_sort_jg).performClick();
        waitUntil(() -> titles(goods).get(0).equals("轮胎光亮剂"));
        assertEquals(Arrays.asList("轮胎光亮剂", "车载香薰 余额专享", "玻璃水 2L×4瓶"), titles(goods));

        activity.findViewById(R.id.tv_me_balance_sort_xl).performClick();
        // the same order as before: wait for the answer itself
        answered();
        // With the reply awaited above, this wait covers only the list being redrawn with the
        // sales order.
        waitUntil(() -> titles(goods).get(2).equals("玻璃水 2L×4瓶"));
        assertEquals(Arrays.asList("轮胎光亮剂", "车载香薰 余额专享", "玻璃水 2L×4瓶"), titles(goods));
        // A second sales tap flips the order, putting 玻璃水 back on top.
        activity.findViewById(R.id.tv_me_balance_sort_xl).performClick();
        waitUntil(() -> titles(goods).get(0).equals("玻璃水 2L×4瓶"));
        assertEquals(Arrays.asList("玻璃水 2L×4瓶", "车载香薰 余额专享", "轮胎光亮剂"), titles(goods));
    }

    @Test
    public void aFailedLoadOrSortClosesTheLoadingAndSaysSo() throws Exception {
        // Nothing listens on port 1 of the loopback address, so each request made after this line
        // fails.
        url.baseUrl = "http://127.0.0.1:1/";
        activity.findViewById(R.id.tv_me_balance_sort_jg).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A null lookup by the tag "loading" means the loading dialog was removed after the
        // failure; the rows from before the tap stay.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        assertEquals(Arrays.asList("车载香薰 余额专享", "玻璃水 2L×4瓶", "轮胎光亮剂"), titles(goods));

        // Clearing the toast makes the next wait match only a toast raised by the second
        // activity's failed first load.
        ShadowToast.reset();
        BalanceShoppingMallActivity again = Robolectric.buildActivity(BalanceShoppingMallActivity.class).setup().get();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void quickSortTapsLeaveNoLoading() throws Exception {
        // Holding the lock makes the two sort requests overlap, so the check below shows whether
        // an overlapping pair leaves a loading dialog behind.
        synchronized (server.store) {  // the answers wait until both sorts are tapped
            tap(activity.findViewById(R.id.tv_me_balance_sort_jg));
            tap(activity.findViewById(R.id.tv_me_balance_sort_xl));
        }
        answered();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
    }

    @Test
    public void noCategoriesShowNoTabs() throws Exception {
        // The categories are cleared before a fresh activity is built, because the one from
        // openMall has already loaded them.
        server.store.table("balance_categories").clear();
        BalanceShoppingMallActivity empty = Robolectric.buildActivity(BalanceShoppingMallActivity.class).setup().get();
        answered();
        assertEquals(0, ((RadioGroup) empty.findViewById(R.id.rg_balance_shopping_mall_fl)).getChildCount());
        // With no tab to sort within, a price sort still has to leave the goods list empty.
        empty.findViewById(R.id.tv_me_balance_sort_jg).performClick();
        answered();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recy_balance_shopping_mall)).getAdapter().getItemCount());
    }

    /**
     * The extras are read with getStringExtra, so ids and the type "2" are compared as strings.
     */
    private static void assertGoodsDetail(Intent intent, String goodsId, String shopId) {
        assertEquals(GodsXqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("godsId"));
        assertEquals(shopId, intent.getStringExtra("shopId"));
        assertEquals("2", intent.getStringExtra("type"));
    }

    /**
     * Only children laid out on screen are read, not every adapter item, which is why the class
     * asks for a 1000dp tall screen.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_balance_shopping_mall_title)).getText().toString());
        }
        return titles;
    }
}
