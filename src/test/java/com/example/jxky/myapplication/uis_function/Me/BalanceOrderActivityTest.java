/*
 * Opens the balance order screen through open with the extras of a cart or a direct buy, then
 * waits for the total and the shop name. useBalance turns on the balance switch and checks the
 * rest to pay after the count-up has run. Each test then checks either a balance-only order made
 * after the confirm dialog, or the cashier intent for the rest, against server.store. Other tests
 * cut the network or change the goods to check how a failed or refused order is reported, and that
 * the switch and submit do nothing until their data has arrived.
 */
package com.example.jxky.myapplication.uis_function.Me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.apiserver.Store;
import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.jxky.myapplication.wxapi.PaySucceedActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 余额订单: the preview, the balance switch with the rest to pay, paid in full from the balance
 * after the confirm, or the rest handed to the cashier. User 1 has 350.00.
 */
public class BalanceOrderActivityTest extends AppTest {

    /**
     * Set by open, or built directly in one test. confirm, useBalance and text all read this
     * screen.
     */
    private BalanceOrderActivity activity;

    @Before
    public void login() {
        // The phone number is stored along with the user id.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    @Test
    public void aCartCoveredByTheBalanceIsPaidInFull() throws Exception {
        Store store = server.store;
        // The cart line is created with a count of 1. Its id is passed below as car_id.
        String aid = (String) cart("12", "2", "1931", 1).get("id");
        // the cart's count of 2 was changed on the device and not yet uploaded
        open(new Intent().putExtra("shopid", "12").putExtra("car_id", aid + ",").putExtra("num", "2,")
                .putExtra("pro_id", "1931,").putExtra("iscar", "0"), "98.0");
        List<String> rows = shown(activity.findViewById(R.id.recy_order));
        // 49.00 twice gives the total of 98.0 that open waited for.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("车载香薰 余额专享 50ml", "￥49.00", "x2")));

        // 350 covers 98, so nothing is left to pay.
        useBalance("0.0");
        activity.findViewById(R.id.tv_balance_order_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BalanceOrder");
        assertEquals("本次消费余额充足,成功抵扣98.0元,实际支付0元,确认购买?", shown(confirm.getView()).get(0));
        click(confirm.getView(), "确定");
        waitUntil(() -> activity.isFinishing());

        // 350.0 - 98.0 = 252.0 left in the balance.
        assertEquals(252.0, (Double) store.find("users", "id", "1").get("balance"), 0.001);
        List<Map<String, Object>> orders = store.all("orders", "userid", "1");
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals("待服务", order.get("status"));
        assertEquals("余额支付", order.get("payment_type"));
        Map<String, Object> item = store.find("order_items", "aid", order.get("id"));
        assertEquals("1931", item.get("pro_id"));
        // The quantity is 2, from the num extra, and not the cart's stored count of 1.
        assertEquals(2L, item.get("quantity"));
        assertNull("the cart line is cleared", store.find("carts", "id", aid));
        // User 1's third balance log row is the charge, written as a signed string with two
        // decimals.
        assertEquals("-98.00", store.all("balance_log", "userid", "1").get(2).get("deta_amount"));
        assertEquals(PaySucceedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceShortOfTheTotalLeavesTheRestToTheCashier() throws Exception {
        // as the goods detail buys balance goods: car_id -1, one piece
        open(new Intent().putExtra("shopid", "12").putExtra("car_id", "-1").putExtra("num", "1")
                .putExtra("pro_id", "1935").putExtra("iscar", "1"), "400.0");
        assertEquals("￥380.0", text(R.id.tv_balance_order_total_pice));
        // 380.0 + 20.0 = 400.0, the figure open waited for.
        assertEquals("￥20.0", text(R.id.tv_balance_repair_offset));

        // 400.0 - 350.0 = 50.0 still to pay.
        useBalance("50.0");
        ((EditText) activity.findViewById(R.id.et_balance_order_mesg)).setText("下午到店");
        activity.findViewById(R.id.tv_balance_order_submit).performClick();

        // When the balance does not cover the total, submit starts the cashier directly, without
        // the confirm dialog.
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("Balance", cashier.getStringExtra("from"));
        assertEquals("50.0", cashier.getStringExtra("pice"));
        // balance "1" marks that the balance is to be used, and pice carries only the 50.0 rest.
        assertEquals("1", cashier.getStringExtra("balance"));
        assertEquals("下午到店", cashier.getStringExtra("msg"));
        assertEquals("-1", cashier.getStringExtra("carid"));
        assertEquals("1935", cashier.getStringExtra("proid"));
        assertEquals("1", cashier.getStringExtra("num"));
        assertEquals("12", cashier.getStringExtra("shopid"));
        assertEquals("1", cashier.getStringExtra("iscar"));
        // Nothing is taken from the balance until the cashier pays.
        assertEquals(350.0, (Double) server.store.find("users", "id", "1").get("balance"), 0.001);

        // Runs the work queued by the first submit before the switch is touched again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.balance_swich_button).performClick();
        assertEquals("不使用余额抵扣", text(R.id.tv_balance_deduction_price));
        activity.findViewById(R.id.tv_balance_order_submit).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals("400.0", full.getStringExtra("pice"));
        // With the switch off, the whole 400.0 goes to the cashier and balance is "0".
        assertEquals("0", full.getStringExtra("balance"));

        // WeChat pay in the cashier for the rest makes the order: the balance is taken, 50.00 left to pay
        shadowOf(Looper.getMainLooper()).idle();
        final Store store = server.store;
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, cashier).setup().get();
        ((ListView) pay.findViewById(R.id.lv_cash)).findViewById(1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The new order is user 1's fourth, so it is read at index 3.
        waitUntil(() -> store.all("orders", "userid", "1").size() == 4);
        Map<String, Object> order = store.all("orders", "userid", "1").get(3);
        assertEquals("待付款", order.get("status"));
        assertEquals("微信支付", order.get("payment_type"));
        assertEquals(50.0, (Double) order.get("amount_pay"), 0.001);
        // The whole 350 balance has been taken and 50.0 is left to pay by WeChat.
        assertEquals(0.0, (Double) store.find("users", "id", "1").get("balance"), 0.001);
    }

    @Test
    public void aFailedOrRefusedBalanceOrderIsTold() throws Exception {
        // The goods costs 49.0, which the balance covers, so submit leads to the confirm dialog.
        open(new Intent().putExtra("shopid", "12").putExtra("car_id", "-1").putExtra("num", "1")
                .putExtra("pro_id", "1931").putExtra("iscar", "1"), "49.0");
        useBalance("0.0");
        // The working base URL is kept so the second half can restore it.
        String live = url.baseUrl;
        url.baseUrl = "http://127.0.0.1:1/";
        confirm();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("the confirm closes", activity.getSupportFragmentManager().findFragmentByTag("BalanceOrder"));

        // the goods left the balance mall meanwhile
        url.baseUrl = live;
        // The goods row's balance flag is set to "0", so the order is refused.
        server.store.find("goods", "id", "1911").put("balance", "0");
        confirm();
        waitUntil(() -> "请选择余额商品".equals(ShadowToast.getTextOfLatestToast()));
        // No order is added to user 1's three, and the screen stays open.
        assertEquals(3, server.store.all("orders", "userid", "1").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSwitchAndSubmitWaitForTheOrderData() throws Exception {
        // no balance goods: the preview is refused
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceOrderActivity.class).putExtra("shopid", "12")
                .putExtra("car_id", "-1").putExtra("num", "1").putExtra("pro_id", "9999").putExtra("iscar", "1");
        activity = Robolectric.buildActivity(BalanceOrderActivity.class, intent).setup().get();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        CompoundButton use = activity.findViewById(R.id.balance_swich_button);
        use.performClick();
        answered();
        // Without order data the switch is turned back off.
        assertFalse(use.isChecked());
        activity.findViewById(R.id.tv_balance_order_submit).performClick();
        // Submit starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitWaitsForTheBalance() throws Exception {
        open(new Intent().putExtra("shopid", "12").putExtra("car_id", "-1").putExtra("num", "1")
                .putExtra("pro_id", "1935").putExtra("iscar", "1"), "400.0");
        CompoundButton use = activity.findViewById(R.id.balance_swich_button);
        View submit = activity.findViewById(R.id.tv_balance_order_submit);
        // the balance cannot be had: the switch goes back off, the whole total is paid
        String live = url.baseUrl;
        url.baseUrl = "http://127.0.0.1:1/";
        use.performClick();
        // Fetching the balance fails, the switch goes back off, and submit then pays the full
        // total.
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(use.isChecked());
        submit.performClick();
        assertEquals("0", shadowOf(activity).getNextStartedActivity().getStringExtra("balance"));

        url.baseUrl = live;
        shadowOf(Looper.getMainLooper()).idle();
        // The switch is on, but the balance has not arrived when submit is tapped.
        use.performClick();
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // That early submit opens no confirm dialog and starts nothing.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BalanceOrder"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitUntil(() -> "可用余额抵扣350.00元".equals(text(R.id.tv_balance_deduction_price)));
        submit.performClick();
        // Once the 350.00 balance is shown, submit hands the 50.0 rest to the cashier.
        assertEquals("50.0", shadowOf(activity).getNextStartedActivity().getStringExtra("pice"));
    }

    /** Submits, then confirms the balance-only order. */
    private void confirm() throws Exception {
        activity.findViewById(R.id.tv_balance_order_submit).performClick();
        // Idling lets the dialog fragment attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BalanceOrder");
        click(confirm.getView(), "确定");
    }

    private void open(Intent extras, final String total) throws Exception {
        // The caller's extras are copied into an intent aimed at BalanceOrderActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceOrderActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(BalanceOrderActivity.class, intent).setup().get();
        // The total shown is the sign that the order data has loaded.
        waitUntil(() -> total.equals(text(R.id.tv_balance_order_hj)));
        assertEquals("盘龙汽车服务中心", text(R.id.tv_order_shop_name));
    }

    /** Switches the balance on; the rest to pay counts up to its value. */
    private void useBalance(String rest) throws Exception {
        activity.findViewById(R.id.balance_swich_button).performClick();
        // The deduction label shows the balance once it has been fetched.
        waitUntil(() -> "可用余额抵扣350.00元".equals(text(R.id.tv_balance_deduction_price)));
        // Moves the main looper clock on by 1.1 s so the animated figure has reached its final
        // value before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(rest, text(R.id.tv_balance_order_hj));
    }

    private String text(int id) {
        // Throws ClassCastException if id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
