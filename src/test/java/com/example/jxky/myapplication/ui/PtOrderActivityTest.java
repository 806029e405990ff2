/*
 * Checks the cash-order screen PtOrderActivity, opened with the comma-terminated lists a cart
 * checkout passes: shop ids, cart row ids, counts and product ids, one entry per cart line. The
 * preview total is read from tv_pt_hj. Coupons are chosen in Yhq2Activity, whose result is handed
 * back by hand, and the pay type is chosen from the latest popup before submitting. Success is
 * judged by the PaySucceedActivity intent and the order, coupon and cart rows in the server's
 * store; failure by toasts and by no screen being started.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.wxapi.PaySucceedActivity;
import com.example.jxky.myapplication.yhq.Yhq2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A cash order from the cart: the preview (goods, service fee, total), coupons picked in Yhq2Activity
 * (an unusable one refused, a second one replacing the first), paid at the shop.
 */
public class PtOrderActivityTest extends CheckoutTest {

    @Test
    public void previewCouponAndStorePay() throws Exception {
        // Two cart lines at shop 12, products 3104 and 3109, one of each; their row ids fill
        // car_id.
        Map<String, Object> oil = cart("12", "0", "3104", 1);
        Map<String, Object> wash = cart("12", "0", "3109", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PtOrderActivity.class)
                .putExtra("shopid", "12,12,").putExtra("car_id", oil.get("id") + "," + wash.get("id") + ",")
                .putExtra("num", "1,1,").putExtra("pro_id", "3104,3109,").putExtra("iscar", "0");
        final PtOrderActivity activity = Robolectric.buildActivity(PtOrderActivity.class, intent).setup().get();
        final TextView total = activity.findViewById(R.id.tv_pt_hj);
        // 439.0 is the goods' 434.0 plus the 5.0 service fee; both figures are checked in the line
        // texts below.
        waitUntil(() -> "实付: ￥439.0".equals(total.getText().toString()));
        final RecyclerView lines = activity.findViewById(R.id.recy_pt_order);
        // The coupon row tv_yhq is the list's last item. A RecyclerView binds only the rows on
        // screen, so the list is scrolled there before the row is looked up.
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        waitUntil(() -> activity.findViewById(R.id.tv_yhq) != null);
        List<String> texts = shown(lines);
        assertTrue(texts.toString(), texts.contains("精致洗车 五座轿车") && texts.contains("￥434.0") && texts.contains("￥5.0"));

        pickCoupon(activity, "保养满300减30");
        // 30 off 439.0 gives 409.0.
        assertEquals("实付: ￥409.0", total.getText().toString());
        pickCoupon(activity, "全场满100减15");
        // 15 off 439.0 gives 424.0; coupons that stacked would have given 394.0.
        assertEquals("a second coupon replaces the first", "实付: ￥424.0", total.getText().toString());

        activity.findViewById(R.id.tv_pay_type).performClick();
        PopupWindow payTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(payTypes.getContentView(), "到店支付");
        tap(activity.findViewById(R.id.tv_pt_submit));
        // Submitting runs a request, so the test waits for the next activity instead of reading it
        // at once.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> order = server.store.find("orders", "id", next.getStringExtra("order_id"));
        assertEquals("storePay", next.getStringExtra("from"));
        assertEquals("0", next.getStringExtra("is_shop"));
        assertEquals("盘龙汽车服务中心", next.getStringExtra("shop_name"));
        assertEquals("待服务", order.get("status"));
        assertEquals("到店支付", order.get("payment_type"));
        // The order records the 15 of the coupon it kept, coupon 1501's state becomes 1, and the
        // cart is emptied.
        assertEquals(15.0, (Double) order.get("amount_coupon"), 0);
        assertEquals("1", server.store.find("user_coupons", "id", "1501").get("state"));
        assertEquals(0, server.store.all("carts", "userid", "1").size());
    }

    @Test
    public void failedStorePayAndPreviewAreTold() throws Exception {
        Map<String, Object> oil = cart("12", "0", "3104", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PtOrderActivity.class).putExtra("shopid", "12,")
                .putExtra("car_id", oil.get("id") + ",").putExtra("num", "1,").putExtra("pro_id", "3104,").putExtra("iscar", "0");
        final PtOrderActivity activity = Robolectric.buildActivity(PtOrderActivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.tv_pay_type) != null);
        activity.findViewById(R.id.tv_pay_type).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "到店支付");
        // Emptying the cart on the server after the preview makes the submit be refused with
        // 请选择商品.
        server.store.table("carts").clear();
        tap(activity.findViewById(R.id.tv_pt_submit));
        waitUntil(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the same submit ends in the network-error toast. Neither
        // attempt opens a screen.
        server.stop();
        tap(activity.findViewById(R.id.tv_pt_submit));
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the preview itself fails: told, and paying waits for it
        final int toasts = ShadowToast.shownToastCount();
        // Same intent on a stopped server: the preview fails with some toast, which is counted
        // rather than matched by its text.
        PtOrderActivity failed = Robolectric.buildActivity(PtOrderActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        tap(failed.findViewById(R.id.tv_pt_submit));
        // Submitting after the failed preview starts nothing.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    /** Opens the coupon picker as the order screen does, refuses 全场满500减50, returns the named one. */
    private void pickCoupon(PtOrderActivity activity, String name) throws Exception {
        activity.findViewById(R.id.tv_yhq).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        final Yhq2Activity picker = Robolectric.buildActivity(Yhq2Activity.class, request).setup().get();
        // 全场满500减50 showing is the sign that the coupon list has loaded.
        waitUntil(() -> shown(picker.getWindow().getDecorView()).contains("全场满500减50"));
        List<String> texts = shown(picker.getWindow().getDecorView());
        assertFalse("used and expired coupons are left out", texts.contains("洗车满50减10") || texts.contains("新春满100减20"));
        // The coupon that cannot be used is refused with 不能使用 and leaves the picker open; the
        // named coupon closes it.
        row(picker.getWindow().getDecorView(), "全场满500减50").performClick();
        assertEquals("不能使用", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        row(picker.getWindow().getDecorView(), name).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not carry results between activities built separately, so the picker's
        // result intent is delivered to the order screen here with RESULT_OK.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
