/*
 * Checks the screen shown after paying, opened with order 501 from the checkout data CheckoutTest
 * provides. The order's map is taken from server.store before the page exists and read again after
 * each step. Submitting with no shop chosen opens a dialog fragment tagged Guide, and cancelling
 * it leaves the order unchanged. A shop is then picked by feeding a BaseMdActivity result in by
 * hand, and a second submit saves the shop and a date, finishes the page and opens the order list.
 */
package com.example.jxky.myapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After paying (the cashier hands on the order id): book the date and the serving shop; no shop asks first. */
public class PaySucceedActivityTest extends CheckoutTest {

    @Test
    public void bookDateAndShop() throws Exception {
        Map<String, Object> order = server.store.find("orders", "id", "501");
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PaySucceedActivity.class).putExtra("order_id", "501");
        final PaySucceedActivity activity = Robolectric.buildActivity(PaySucceedActivity.class, paid).setup().get();
        assertEquals("支付成功!", ((TextView) activity.findViewById(R.id.tv_pay_warning)).getText().toString());

        tap(activity.findViewById(R.id.btn_submit_pay));
        // The question is a dialog fragment found by its tag once it has been added.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Guide") != null);
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Guide");
        assertTrue(shown(ask.getView()).contains("确定现在不选择服务门店吗?"));
        click(ask.getView(), "取消");
        // Cancelling keeps expect_time as the empty string, so nothing was booked.
        assertEquals("", order.get("expect_time"));

        tap(activity.findViewById(R.id.tv_chose_shop));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMdActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result is delivered by hand with mdID 13; that mdID is what ends up in the
        // order's shop_id.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mdID", "13").putExtra("name", "五华车之家养护店"));
        assertEquals("五华车之家养护店", ((TextView) activity.findViewById(R.id.tv_chose_shop)).getText().toString());
        tap(activity.findViewById(R.id.btn_submit_pay));
        waitUntil(() -> activity.isFinishing());

        assertEquals(MyOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13", order.get("shop_id"));
        // Only the yyyy-MM-dd prefix is compared with today, so any time of day after it passes.
        assertTrue(String.valueOf(order.get("expect_time")).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
