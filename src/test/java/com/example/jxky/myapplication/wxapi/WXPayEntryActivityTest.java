/*
 * Exercises WXPayEntryActivity as the cashier, reached either from PtOrderActivity's next started
 * intent or built directly with orderNo and pice extras. Clicking the view with id 1 in the second
 * lv_cash row chooses WeChat; paying with no row clicked goes by Alipay, as the stored
 * payment_type shows. A WeChat success is produced by calling onResp with a PayResp whose errCode
 * is 0, together with PayRoutes.paid on the store. Results are checked in newOrder(), order_items,
 * carts and the order's status text, which moves from 待付款 to 待服务.
 */
package com.example.jxky.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.apiserver.PayRoutes;
import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.yhq.Yhq2Activity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cashier: a new order by Alipay (the SDK cannot reach Alipay here, so it ends as cancelled and
 * the order stays unpaid), by WeChat with a coupon (paid only by the test's own result and payment
 * notify), and an unpaid order paid again; a WeChat order the server refuses shows its message.
 */
public class WXPayEntryActivityTest extends CheckoutTest {

    @Test
    public void alipayCancelledLeavesOrderUnpaid() throws Exception {
        // One 3104 item in store 12's cart; each settle extra is a comma-ended list with one entry
        // per cart line, and iscar 0 goes with a real cart row id.
        Map<String, Object> oil = cart("12", "0", "3104", 1);
        Intent settle = new Intent(RuntimeEnvironment.getApplication(), PtOrderActivity.class).putExtra("shopid", "12,")
                .putExtra("car_id", oil.get("id") + ",").putExtra("num", "1,").putExtra("pro_id", "3104,").putExtra("iscar", "0");
        final PtOrderActivity order = Robolectric.buildActivity(PtOrderActivity.class, settle).setup().get();
        waitUntil(() -> order.findViewById(R.id.tv_yhq) != null);
        tap(order.findViewById(R.id.tv_pt_submit));
        final WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        // ￥399.0 is the total for one 3104 item with no coupon.
        assertTrue(shown(activity.getWindow().getDecorView()).contains("￥399.0"));
        // No payment row is clicked, so the default way is used, which the order records as 支付宝支付.
        tap(activity.findViewById(R.id.btn_pay));
        waitUntil(() -> activity.isFinishing());

        assertEquals("支付宝支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the order screen is closed too", order.isFinishing());
        Map<String, Object> made = newOrder();
        assertEquals("支付宝支付", made.get("payment_type"));
        assertEquals("3104", server.store.find("order_items", "aid", made.get("id")).get("pro_id"));
        assertEquals("待付款", made.get("status"));
        // The cart row the order was made from is gone, leaving user 1 with none.
        assertEquals(0, server.store.all("carts", "userid", "1").size());
    }

    @Test
    public void wechatPaidOrderWithCouponGoesToBooking() throws Exception {
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), PtOrderActivity.class).putExtra("shopid", "12")
                .putExtra("car_id", "-1").putExtra("num", "1").putExtra("pro_id", "3104").putExtra("iscar", "1");
        final PtOrderActivity order = Robolectric.buildActivity(PtOrderActivity.class, buy).setup().get();
        waitUntil(() -> order.findViewById(R.id.tv_yhq) != null);
        order.findViewById(R.id.tv_yhq).performClick();
        Intent request = shadowOf(order).getNextStartedActivity();
        final Yhq2Activity picker = Robolectric.buildActivity(Yhq2Activity.class, request).setup().get();
        waitUntil(() -> find(picker.getWindow().getDecorView(), "保养满300减30") != null);
        row(picker.getWindow().getDecorView(), "保养满300减30").performClick();
        // The picker runs as its own activity, and its result intent is handed back to the order
        // screen the way the system would on return.
        shadowOf(order).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        tap(order.findViewById(R.id.tv_pt_submit));

        Intent cashier = shadowOf(order).getNextStartedActivity();
        // 399.0 less the 30 off from 保养满300减30 gives the 369.0 passed on as pice.
        assertEquals("369.0", cashier.getStringExtra("pice"));
        final WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, cashier).setup().get();
        ListView ways = activity.findViewById(R.id.lv_cash);
        // The view with id 1 in the second row chooses WeChat, which payment_type then confirms.
        ways.getChildAt(1).findViewById(1).performClick();
        tap(activity.findViewById(R.id.btn_pay));
        waitUntil(() -> newOrder() != null);
        answered();
        Map<String, Object> made = newOrder();
        assertEquals("微信支付", made.get("payment_type"));
        // Placing the order does not pay it; only the result below moves it past 待付款.
        assertEquals("待付款", made.get("status"));
        assertEquals("the coupon amount reached the order", 30.0, (Double) made.get("amount_coupon"), 0);

        PayResp paid = new PayResp();
        paid.errCode = 0;
        activity.onResp(paid);
        // PayRoutes.paid is called for the order's order_seqno and must return true; only after it
        // does the order read 待服务.
        assertTrue(PayRoutes.paid(server.store, (String) made.get("order_seqno")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        // A new order goes on to PaySucceedActivity with its id, where the shop and date are
        // booked.
        assertEquals(made.get("id"), next.getStringExtra("order_id"));
        assertEquals("待服务", made.get("status"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidOrderPaidAgainByWechat() throws Exception {
        // An existing unpaid order is paid by its number, and success here leads to
        // MyOrderActivity rather than to the booking screen a new order gets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("orderNo", "202406011030501").putExtra("pice", "399.0");
        final WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        ((ListView) activity.findViewById(R.id.lv_cash)).getChildAt(1).findViewById(1).performClick();
        tap(activity.findViewById(R.id.btn_pay));
        final Map<String, Object> order = server.store.find("orders", "id", "501");
        // Order 501 is the one with this number; the wait ends when the repay request has set its
        // payment_type to 微信支付.
        waitUntil(() -> "微信支付".equals(order.get("payment_type")));
        answered();
        assertEquals("待付款", order.get("status"));

        PayResp paid = new PayResp();
        paid.errCode = 0;
        activity.onResp(paid);
        assertTrue(PayRoutes.paid(server.store, "202406011030501"));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待服务", order.get("status"));
    }

    @Test
    public void refusedWechatOrdersShowTheServerMessage() throws Exception {
        // Each case pairs a from extra with the server's refusal message; a null from gets the
        // message for an order that is not awaiting payment.
        String[][] cases = {{"Order", "请选择商品"}, {"Balance", "请选择余额商品"},
                {"PaintSoS", "请重新选择补漆门店和位置"}, {null, "订单不是待付款订单"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("from", c[0])
                    .putExtra("order_source", "scratch").putExtra("orderNo", "1").putExtra("pice", "1.0");
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
            ((ListView) activity.findViewById(R.id.lv_cash)).getChildAt(1).findViewById(1).performClick();
            tap(activity.findViewById(R.id.btn_pay));
            answered();
            // The toast is read after answered() in each round, so each case is checked against
            // its own message.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
