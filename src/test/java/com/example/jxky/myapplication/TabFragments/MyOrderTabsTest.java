/*
 * Drives the order screen's tabs through Robolectric against the test server. Each test first
 * fills the server's store with extra orders, then opens a tab with orders() and page() and a text
 * that tab must show. It scrolls, taps rows and popups, and checks the adapter's row count, the
 * rows' texts, the intents started and what the store recorded. rows and rebound bind adapter
 * positions into fresh holders, which reaches rows that are not laid out. Tests that point
 * url.baseUrl at a dead port set it back before the next tab.
 */
package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.OrdersTest;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions on the tabs of 我的订单: paging, cancelling, paying, the service code and the shop booking. */
public class MyOrderTabsTest extends OrdersTest {

    /** Twelve more orders of user 1600 in the state, newer than all before, priced base to base + 11 (newest). */
    private void addOrders(String status, int base) {
        // The prices rise with i. With base 100 the twelve items cost 100.0 to 111.0, and the
        // tests look for the last one inserted, 111.0, at the top of the list.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("userid", "1600");
            order.put("shop_id", "12");
            order.put("status", status);
            order.put("order_buy_type", "0");
            order.put("is_shop", "0");
            // The order goes in before its item, because the item's "aid" is read from the order's
            // "id" entry after the insert.
            server.store.insert("orders", order);
            Map<String, Object> item = new HashMap<>();
            item.put("aid", order.get("id"));
            item.put("pro_id", "3101");
            item.put("quantity", 1);
            // Adding 0.0 stores a Double such as 111.0 instead of an Integer.
            item.put("real_price", base + i + 0.0);
            server.store.insert("order_items", item);
        }
    }

    /** The texts of every row of the list, shown or not. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is made for each position, so every position is bound, even ones scrolled
        // out of view, and the list's own children are left alone.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(shown(holder.itemView));
        }
        return texts;
    }

    /** Scrolls to the end of the list, which loads the next page, and waits for it. */
    private static void loadMore(final RecyclerView list) throws Exception {
        // waitUntil compares against the count taken before the scroll, so the next page arriving
        // is any change from it.
        final int count = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(count - 1);
        // Idling two seconds of main-looper time lets the smooth scroll run to its end, where the
        // next page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() != count);
    }

    /** The texts of the row at "to" bound into a holder that showed the row at "from" first, as when it is recycled. */
    private static List<String> rebound(RecyclerView list, int from, int to) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(to));
        // Binding "from" first leaves that row's state in the views, and binding "to" afterwards
        // must overwrite all of it.
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        return shown(holder.itemView);
    }

    @Test
    public void aRecycledRowShowsOnlyTheButtonsOfItsOwnOrder() throws Exception {
        // 全部: an order in each state; 待服务: a points order and a store-booked one; 待付款: one paid at the store
        Object[][] tabs = {{0, R.id.all_recycler, "退款中"}, {2, R.id.recy_daz, "待服务"}, {1, R.id.recy_dfk, "到店支付"}};
        for (Object[] tab : tabs) {
            // Only 待付款 gets twelve more orders, and the newest is marked as paid at the store, so
            // that tab has the 到店支付 row its entry waits for.
            if ((Integer) tab[0] == 1) {
                addOrders("待付款", 100);
                List<Map<String, Object>> all = server.store.table("orders");
                all.get(all.size() - 1).put("payment_type", "到店支付");
            }
            RecyclerView list = (RecyclerView) page(orders((Integer) tab[0]), (Integer) tab[0], (String) tab[2]).findViewById((Integer) tab[1]);
            // At most five rows, so at most 25 pairs. Each row bound after any other row must show
            // the same texts as when bound after itself.
            int rows = Math.min(5, list.getAdapter().getItemCount());
            for (int from = 0; from < rows; from++) {
                for (int to = 0; to < rows; to++) {
                    // rebound(to, to) is the reference: the same row bound twice into one holder.
                    assertEquals(rebound(list, to, to), rebound(list, from, to));
                }
            }
        }
    }

    @Test
    public void theNextPageComesOnceAndAFailedOneClosesItsLoading() throws Exception {
        addOrders("待付款", 100);
        addOrders("待服务", 200);
        addOrders("待评价", 300);
        addOrders("退款中", 400);
        // Forty-eight more orders, twelve in each of four states, give every tab a second page.
        int closed;
        // Port 0 lets the system pick a free port, and the socket closes when the try block ends,
        // so nothing of this test listens there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // each tab, its list, the state of its newest order and its rows once the second page is in
        Object[][] tabs = {{0, R.id.all_recycler, "退款中", 20}, {1, R.id.recy_dfk, "待付款", 13}, {2, R.id.recy_daz, "待服务", 14},
                {3, R.id.recy_dpj, "待评价", 13}, {4, R.id.recy_tab5, "退款中", 13}};
        // The last value is the count after one more page: 20 for 全部 (ten plus ten) and 13 for the
        // others (ten plus three).
        for (Object[] tab : tabs) {
            MyOrderActivity orders = orders((Integer) tab[0]);
            final FragmentManager fm = orders.getSupportFragmentManager();
            RecyclerView list = (RecyclerView) page(orders, (Integer) tab[0], (String) tab[2]).findViewById((Integer) tab[1]);
            // the user stops at the end of the list twice before the next page comes
            synchronized (server.store) {
                // Position 9 is the tenth row, the last of the first page, and the one-pixel
                // scroll after it is the second stop at the end.
                list.smoothScrollToPosition(9);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                list.smoothScrollBy(0, 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            answered();
            // An exact count shows the page was appended once, and the "load" fragment must be
            // gone once the answer is in.
            assertEquals(tab[3], list.getAdapter().getItemCount());
            assertNull(fm.findFragmentByTag("load"));

            // the page after fails
            url.baseUrl = "http://127.0.0.1:" + closed + "/";
            // The toast count before the failing request. The wait needs a newer toast and the
            // "load" fragment closed.
            final int toasts = ShadowToast.shownToastCount();
            list.smoothScrollToPosition((Integer) tab[3] - 1);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts && fm.findFragmentByTag("load") == null);
            assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
            // Set back so the next tab talks to the test server again.
            url.baseUrl = server.baseUrl();
        }
    }

    @Test
    public void allTabReloadsItsFirstPageAfterTheShopIsBooked() throws Exception {
        addOrders("待服务", 100);
        final RecyclerView list = (RecyclerView) page(orders(0), 0, "总价格 : ￥111.0").findViewById(R.id.all_recycler);
        // After loadMore the tab holds more than ten rows, so the count of 10 awaited below can
        // only come from a reload of the first page.
        loadMore(list);
        // Position 15 brings the lower rows on screen, among them the service order with the
        // store-booking button.
        list.scrollToPosition(15);
        waitUntil(() -> shown(list).contains("内饰深度清洁 蒸汽消毒"));
        row(list, "内饰深度清洁 蒸汽消毒").findViewById(R.id.tv_chose_md).performClick();
        click(popup(), "提交");
        // Visible again with exactly ten rows: the list went back to its first page instead of
        // keeping the pages loaded before.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void cancelledOrderStaysOutWhenTheNextPageLoads() throws Exception {
        // 待付款, 待评价 and 全部, each with a first page of ten and a next one
        Object[][] tabs = {{1, R.id.recy_dfk, "待付款", 100}, {3, R.id.recy_dpj, "待评价", 200}, {0, R.id.all_recycler, "待付款", 300}};
        for (Object[] tab : tabs) {
            // Each tab gets its own base (100, 200, 300), so prices never repeat in the store; the
            // cancelled order of 全部 is the one priced 311.0.
            int base = (Integer) tab[3];
            addOrders((String) tab[2], base);
            MyOrderActivity orders = orders((Integer) tab[0]);
            final RecyclerView list = (RecyclerView) page(orders, (Integer) tab[0], "总价格 : ￥" + (base + 11.0)).findViewById((Integer) tab[1]);
            // The first row is cancelled; the later checks expect it to be the one priced base +
            // 11. Its button leads to the reason popup, then the confirmation.
            list.getChildAt(0).findViewById(R.id.tv_cancle_order).performClick();
            click(popup(), "付款遇到问题");
            click(popup(), "确定");
            // Ten rows on the first page, nine once the cancelled order leaves the list.
            waitUntil(() -> list.getAdapter().getItemCount() == 9);
            loadMore(list);
            List<String> texts = rows(list);
            // base + 0.0 is the oldest added order, which only the next page brings; base + 11.0,
            // the cancelled one, must not come back with it.
            assertTrue(texts.toString(), texts.contains("总价格 : ￥" + (base + 0.0)));
            assertFalse(texts.toString(), texts.contains("总价格 : ￥" + (base + 11.0)));
        }
        // The chosen reason is stored on the item of the last round's cancelled order: 300 + 11 =
        // 311.0.
        assertEquals("付款遇到问题", server.store.find("order_items", "real_price", 311.0).get("return_reason"));
    }

    /**
     * The h2000dp screen is tall enough that every row of the first page is a laid-out child,
     * which the loop below goes through.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void payOpensTheCashierWithTheOrder() throws Exception {
        // a ¥5 service fee: the row and the cashier both ask what the order costs
        server.store.find("orders", "id", "1601").put("amount_offset", 5.0);
        Object[][] tabs = {{1, R.id.recy_dfk}, {0, R.id.all_recycler}};
        // Each tab gets its own MyOrderActivity, so getNextStartedActivity sees only what that
        // tab's pay button started.
        for (Object[] tab : tabs) {
            MyOrderActivity orders = orders((Integer) tab[0]);
            RecyclerView list = (RecyclerView) page(orders, (Integer) tab[0], "壳牌 喜力HX7 5W-40 4L").findViewById((Integer) tab[1]);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains("壳牌 喜力HX7 5W-40 4L")) {
                    assertTrue(shown(list.getChildAt(i)).contains("总价格 : ￥332.0"));
                    list.getChildAt(i).findViewById(R.id.tv_play_order).performClick();
                }
            }
            Intent pay = shadowOf(orders).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals("202407011000601", pay.getStringExtra("orderNo"));
            // The cashier gets the same 332.0 as the row, offset included, in the "pice" extra.
            assertEquals("332.0", pay.getStringExtra("pice"));
            // Tapping pay also finishes the order screen.
            assertTrue(orders.isFinishing());
        }
    }

    @Test
    public void serviceShopAndDateAreBookedThenTheListReloadsItsFirstPage() throws Exception {
        addOrders("待服务", 100);
        MyOrderActivity orders = orders(2);
        final RecyclerView list = (RecyclerView) page(orders, 2, "总价格 : ￥111.0").findViewById(R.id.recy_daz);
        loadMore(list);
        // Fourteen rows: ten, then four on the next page.
        assertEquals(14, list.getAdapter().getItemCount());
        list.scrollToPosition(13);
        waitUntil(() -> shown(list).contains("内饰深度清洁 蒸汽消毒"));

        // the points order's service code
        row(list, "总积分 : 980").findViewById(R.id.tv_qr).performClick();
        // The points order's button starts a screen with its code in "Service_code".
        assertEquals("8160303", shadowOf(orders).getNextStartedActivity().getStringExtra("Service_code"));

        row(list, "内饰深度清洁 蒸汽消毒").findViewById(R.id.tv_chose_md).performClick();
        assertTrue(shown(popup()).containsAll(Arrays.asList("五华车之家养护店", "2024-07-05 00:00:00")));
        popup().findViewById(R.id.tv_upload_shop).performClick();
        // The shop button starts BaseMdActivity for a result. receiveResult hands back shop 16 as
        // that screen would.
        ShadowActivity.IntentForResult shops = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(BaseMdActivity.class.getName(), shops.intent.getComponent().getClassName());
        shadowOf(orders).receiveResult(shops.intent, Activity.RESULT_OK,
                new Intent().putExtra("mdID", "16").putExtra("name", "麒麟汽车服务中心"));
        View pop = popup();
        assertTrue(shown(pop).contains("麒麟汽车服务中心"));
        pop.findViewById(R.id.tv_upload_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 7 is August and the popup shows "2024-8-9".
        date.updateDate(2024, 7, 9);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shown(pop).contains("2024-8-9"));
        click(pop, "提交");

        // After the booking the list is back to the first page's ten rows.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 10);
        Map<String, Object> order = server.store.find("orders", "id", "1602");
        // Both values reach the store, and the date gets a midnight time appended.
        assertEquals(Arrays.asList("16", "2024-8-9 00:00:00"), Arrays.asList(order.get("shop_id"), order.get("expect_time")));
        // The booking also opens the order's detail screen with the same order id.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(Order_Xq_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1602", detail.getStringExtra("orderId"));
    }

    /**
     * Looks only at laid-out children, so the row must be scrolled on screen first. The first
     * match wins, and no match fails the test.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown");
    }
}
