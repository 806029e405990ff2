/*
 * Tests the points checkout that starts from the cart. DingDanActivity is started with
 * comma-terminated lists for one cart line and must show the point total. It refuses to go on
 * until a store is chosen through BaseMdActivity's result. The intent it then starts is used to
 * build CheckJfActivity, whose filled form makes the server take the points, create the order and
 * delete the cart line. The other tests cover a failed preview that blocks submission, and
 * CheckJfActivity used alone: it refuses too few points locally, then the server refuses an
 * insufficient balance, then a network error is reported.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A points order from the cart: the preview, the serving store required and picked, the details
 * form (CheckJfActivity), the points taken by the server; too few points refused.
 */
public class DingDanActivityTest extends CheckoutTest {

    @Test
    public void pointsOrderTakesPoints() throws Exception {
        // Seeds one cart line; the row's generated id becomes the car_id extra below.
        Map<String, Object> wax = cart("1", "1", "3101", 1);
        // Each list extra holds one entry per cart line, each ending with a comma; here there is a
        // single line.
        Intent settle = new Intent(RuntimeEnvironment.getApplication(), DingDanActivity.class).putExtra("shopid", "1,")
                .putExtra("car_id", wax.get("id") + ",").putExtra("num", "1,").putExtra("pro_id", "3101,").putExtra("iscar", "0");
        final DingDanActivity activity = Robolectric.buildActivity(DingDanActivity.class, settle).setup().get();
        // One unit of product 3101 costs 680 points, shown both as the total and in the order
        // lines.
        waitUntil(() -> "总积分: 680".equals(((TextView) activity.findViewById(R.id.tv_jf_hj)).getText().toString()));
        assertTrue(shown(activity.findViewById(R.id.recy_jf_order)).contains("680分"));

        // Submitting with no store shows the prompt and must start no activity.
        tap(activity.findViewById(R.id.tv_pingan_submit));
        waitUntil(() -> find(activity.getWindow().getDecorView(), "请选择为您服务的门店") != null);
        assertNull("no store, no next screen", shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.tv_md).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMdActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds back the same mdID and name extras that BaseMdActivity returns when 选择 is tapped.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mdID", "12").putExtra("name", "盘龙汽车服务中心"));
        tap(activity.findViewById(R.id.tv_pingan_submit));

        Intent details = shadowOf(activity).getNextStartedActivity();
        // The details screen is told the points to take: 680 for this order.
        assertEquals(680, details.getIntExtra("Credits", 0));
        final CheckJfActivity check = Robolectric.buildActivity(CheckJfActivity.class, details).setup().get();
        fill(check, "680");
        tap(check.findViewById(R.id.btn_check));
        waitUntil(() -> check.isFinishing());
        assertTrue(activity.isFinishing());
        // The balance of 1200, left unchanged in tooFewPointsRefused, minus 680 gives 520.
        assertEquals(520L, ((Number) server.store.find("users", "id", "1").get("point")).longValue());
        Map<String, Object> order = newOrder();
        assertEquals("积分兑换", order.get("payment_type"));
        assertEquals("待服务", order.get("status"));
        assertEquals("12", order.get("shop_id"));
        // fill types only A12345, yet the stored plate is 云A12345.
        assertEquals("云A12345", order.get("pingan_chepai"));
        // A completed order removes its cart line.
        assertNull(server.store.find("carts", "id", wax.get("id")));
    }

    @Test
    public void failedPreviewIsToldAndSubmitWaits() throws Exception {
        // The server is stopped before launch, so the preview request itself fails.
        server.stop();
        Intent settle = new Intent(RuntimeEnvironment.getApplication(), DingDanActivity.class).putExtra("shopid", "1,")
                .putExtra("car_id", "-1").putExtra("num", "1,").putExtra("pro_id", "3101,").putExtra("iscar", "1");
        DingDanActivity activity = Robolectric.buildActivity(DingDanActivity.class, settle).setup().get();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.tv_pingan_submit));
        // While the preview has failed, submit starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tooFewPointsRefused() throws Exception {
        Intent details = new Intent(RuntimeEnvironment.getApplication(), CheckJfActivity.class).putExtra("sids", "-1")
                .putExtra("names", "").putExtra("Credits", 3990).putExtra("mobiles", "").putExtra("message", "")
                .putExtra("fran_id", "12").putExtra("expect_time", "2030-01-01 9:0:0").putExtra("pro_id", "3104")
                .putExtra("shop_id", "1").putExtra("num", "1").putExtra("is_car", "1").putExtra("mdName", "盘龙汽车服务中心");
        final CheckJfActivity check = Robolectric.buildActivity(CheckJfActivity.class, details).setup().get();
        // 100 is below the 3990 in Credits, so the form itself shows 核销积分数不够.
        fill(check, "100");
        tap(check.findViewById(R.id.btn_check));
        waitUntil(() -> find(check.getWindow().getDecorView(), "核销积分数不够") != null);

        ((EditText) check.findViewById(R.id.et_check_jf_number)).setText("3990");
        tap(check.findViewById(R.id.btn_check));
        waitUntil(() -> "积分不足,需要3990积分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        assertEquals(1200L, ((Number) server.store.find("users", "id", "1").get("point")).longValue());
        assertNull(newOrder());

        // The same tap with the server down yields the network-error toast instead.
        server.stop();
        tap(check.findViewById(R.id.btn_check));
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills every field the form reads, with fixed values, so only the points differ between
     * tests.
     */
    private static void fill(CheckJfActivity check, String points) {
        ((EditText) check.findViewById(R.id.et_check_cj_number)).setText("LSVAU2180N2183294");
        ((EditText) check.findViewById(R.id.et_check_cp_number)).setText("A12345");
        ((EditText) check.findViewById(R.id.et_check_mobile)).setText("13888888888");
        ((EditText) check.findViewById(R.id.et_check_cooker)).setText("1");
        ((EditText) check.findViewById(R.id.et_check_jf_number)).setText(points);
    }
}
