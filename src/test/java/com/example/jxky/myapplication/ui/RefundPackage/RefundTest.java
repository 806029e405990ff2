/*
 * Follows a refund of order 1602 from its details screen through InitiateRefundActivity, where
 * lines are ticked, and InitiateRefund2Activity, where photos and a reason are given. It ends at
 * RefundXqActivity, and the refund row, order status and uploaded photos are then checked in the
 * server's store. Photos come from the media store through OrdersTest's photo and pick helpers.
 * The failure tests repoint url.refundStsUrl, url.ossEndpoint and url.baseUrl, then use ask and
 * failed to submit a filled-in request and expect a toast with the dialog closed.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.ui.OrdersTest;

import com.example.mylibrary.HttpClient.url;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund of an order to be served, asked from its details; the details and steps of a refund. */
@Config(qualifiers = "h1000dp")
public class RefundTest extends OrdersTest {

    @Test
    public void refundWithReasonAndPhotosIsFiledThenRevoked() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Order_Xq_Activity.class).putExtra("orderId", "1602");
        final Order_Xq_Activity detail = Robolectric.buildActivity(Order_Xq_Activity.class, open).setup().get();
        waitUntil(() -> shown(detail.getWindow().getDecorView()).contains("精致洗车 SUV/MPV"));
        tap(detail.findViewById(R.id.tv_refund));
        final InitiateRefundActivity choose = Robolectric.buildActivity(InitiateRefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(choose.getWindow().getDecorView()).contains("内饰深度清洁 蒸汽消毒"));
        // For order 1602 select-all is enabled; setting refund_type to 0 turns it off in a later
        // test.
        assertTrue(choose.findViewById(R.id.cb_all_initiate_refund).isEnabled());

        // no line chosen yet
        tap(choose.findViewById(R.id.tv_initiate_refund_next));
        assertEquals("您还没有选择要退款的商品", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) choose.findViewById(R.id.recy_initiate_refund)).getChildAt(0).findViewById(R.id.cb_refund).performClick();
        tap(choose.findViewById(R.id.tv_initiate_refund_next));
        final InitiateRefund2Activity ask = Robolectric.buildActivity(InitiateRefund2Activity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // The second screen shows 268.00, the amount later stored for the refund.
        waitUntil(() -> shown(ask.getWindow().getDecorView()).contains("￥268.00"));
        assertTrue(shown(ask.getWindow().getDecorView()).containsAll(Arrays.asList("共1件", "仅退款")));

        // no photo, then no reason
        tap(ask.findViewById(R.id.tv_submit_refund));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // The photos go into the media store first so that the picker lists them.
        File a = photo("a.jpg");
        File b = photo("b.jpg");
        tap(ask.findViewById(R.id.iv_refund2_go_photo));
        click(popup(), "从手机相册选择");
        pick(ask, a, b);
        tap(ask.findViewById(R.id.tv_submit_refund));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(ask.findViewById(R.id.tv_refund_cause));
        click(popup(), "服务质量不满意");
        click(popup(), "确定");

        tap(ask.findViewById(R.id.tv_submit_refund));
        // The refund row is checked only once RefundXqActivity has been started, so submitting
        // must have uploaded the photos and filed the refund by then.
        waitUntil(() -> shadowOf(ask).peekNextStartedActivity().getComponent().getClassName().equals(RefundXqActivity.class.getName()));
        Map<String, Object> refund = server.store.find("refunds", "order_id", "1602");
        assertEquals("退款中", server.store.find("orders", "id", "1602").get("status"));
        assertEquals(Arrays.asList("服务质量不满意", "268.00", "16021,"),
                Arrays.asList(refund.get("return_reason"), refund.get("amount"), refund.get("order_item_ids")));
        // refund_img holds the uploaded photos' URLs, comma-separated in the order picked. Reading
        // each one back must give the bytes photo() wrote.
        String[] pics = ((String) refund.get("refund_img")).split(",");
        assertArrayEquals(Files.readAllBytes(a.toPath()), read(pics[0]));
        assertArrayEquals(Files.readAllBytes(b.toPath()), read(pics[1]));

        final RefundXqActivity filed = Robolectric.buildActivity(RefundXqActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        List<String> texts = shown(filed.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("退款金额: ￥268.00", refund.get("tk_order_seqno"), "内饰深度清洁 蒸汽消毒")));
        // Filing the refund finishes both earlier refund screens.
        assertTrue(choose.isFinishing() && ask.isFinishing());
        tap(filed.findViewById(R.id.tv_revocation_refund));
        waitUntil(() -> filed.isFinishing());
        // Revoking closes the details, goes to My orders and puts the order back to 待服务.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(filed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待服务", server.store.find("orders", "id", "1602").get("status"));
        assertEquals("已撤销", refund.get("state"));
    }

    @Test
    public void failedCredentialsOrUploadCloseTheDialogAndFileNothing() throws Exception {
        InitiateRefund2Activity ask = ask();
        // The credentials request is sent to port 1 on the loopback host and is expected to fail.
        // The failure must be reported with the dialog closed.
        url.refundStsUrl = "http://127.0.0.1:1/sts.php";
        failed(ask, "网络异常,请重试");
        // Restoring the credentials URL lets the next attempt get as far as the upload.
        url.refundStsUrl = server.oss.stsUrl();

        // the upload waits on a server that never answers: the screen stays free meanwhile
        try (ServerSocket oss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            url.ossEndpoint = "http://127.0.0.1:" + oss.getLocalPort();
            ShadowToast.reset();
            tap(ask.findViewById(R.id.tv_submit_refund));
            answered();
            // The dialog is still up while the upload waits.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Closing the socket ends the upload in failure: a toast, the dialog closed and no refund
        // row.
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, server.store.find("refunds", "order_id", "1602"));
    }

    @Test
    public void refundNotFiledIsTold() throws Exception {
        // An unreachable base URL makes the screen's own load fail too, which is why a toast is
        // already there right after ask().
        url.baseUrl = "http://127.0.0.1:1/";
        InitiateRefund2Activity ask = ask();
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
        failed(ask, "网络异常,请重试");

        // meanwhile the order went into a refund elsewhere
        url.baseUrl = server.baseUrl();
        // Once the order is marked 退款中 on the server, the submit reaches it but is refused with
        // 请选择要退款的商品.
        server.store.find("orders", "id", "1602").put("status", "退款中");
        failed(ask, "请选择要退款的商品");
    }

    /** 发起退款 for the first line of order 1602, with a photo and a reason chosen. */
    private static InitiateRefund2Activity ask() throws Exception {
        // The list extra carries one DataBean, item 16021 of order 1602, built from JSON with only
        // those two fields.
        ArrayList<InitiateRfundEntranceBean.DataBean> list = new ArrayList<>();
        list.add(new Gson().fromJson("{\"id\":\"16021\",\"order_id\":\"1602\"}", InitiateRfundEntranceBean.DataBean.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InitiateRefund2Activity.class).putExtra("list", list);
        InitiateRefund2Activity ask = Robolectric.buildActivity(InitiateRefund2Activity.class, open).setup().get();
        answered();
        tap(ask.findViewById(R.id.iv_refund2_go_photo));
        click(popup(), "从手机相册选择");
        pick(ask, photo("a.jpg"));
        tap(ask.findViewById(R.id.tv_refund_cause));
        click(popup(), "服务质量不满意");
        click(popup(), "确定");
        return ask;
    }

    /** 提交 fails: the loading dialog closes and the user is told. */
    private static void failed(InitiateRefund2Activity ask, final String told) throws Exception {
        // Toasts are reset first so an older toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        tap(ask.findViewById(R.id.tv_submit_refund));
        waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selectAllStaysOffWhenLinesCannotBeChosenOrFailToLoad() throws Exception {
        // refund_type 0 on the order leaves select-all disabled even though the lines load.
        server.store.find("orders", "id", "1602").put("refund_type", 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InitiateRefundActivity.class).putExtra("aid", "1602");
        final InitiateRefundActivity locked = Robolectric.buildActivity(InitiateRefundActivity.class, open).setup().get();
        waitUntil(() -> shown(locked.getWindow().getDecorView()).contains("内饰深度清洁 蒸汽消毒"));
        assertFalse(locked.findViewById(R.id.cb_all_initiate_refund).isEnabled());

        server.stop();
        // With the server stopped the lines never load: select-all stays off, and next still
        // refuses because nothing is chosen.
        InitiateRefundActivity failed = Robolectric.buildActivity(InitiateRefundActivity.class, open).setup().get();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.findViewById(R.id.cb_all_initiate_refund).isEnabled());
        tap(failed.findViewById(R.id.tv_initiate_refund_next));
        assertEquals("您还没有选择要退款的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundDetailsOpenFromTheRefundAndAllTabsWithTheirSteps() throws Exception {
        // Tabs 4 and 0 both list order 1605, in recy_tab5 and all_recycler respectively.
        for (int tab : new int[]{4, 0}) {
            MyOrderActivity orders = orders(tab);
            View page = page(orders, tab, "米其林 浩悦3 205/55R16");
            click(page.findViewById(tab == 4 ? R.id.recy_tab5 : R.id.all_recycler), "查看详情");
            Intent open = shadowOf(orders).getNextStartedActivity();
            assertEquals("1605", open.getStringExtra("order_ids"));
            final RefundXq2Activity details = Robolectric.buildActivity(RefundXq2Activity.class, open).setup().get();
            // The reason text showing is taken as the sign that the refund details have loaded.
            waitUntil(() -> shown(details.getWindow().getDecorView()).contains("退款原因: 商家未按约定时间服务"));
            List<String> texts = shown(details.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("退款金额: ￥599.0", "申请时间: 2024-06-30 09:30:00",
                    "退款编号: 202406281400605", "米其林 浩悦3 205/55R16")));
            tap(details.findViewById(R.id.tv_refund_progress));
            InitiateProgressActivity steps = Robolectric.buildActivity(InitiateProgressActivity.class,
                    shadowOf(details).getNextStartedActivity()).setup().get();
            assertTrue(shown(steps.getWindow().getDecorView()).containsAll(Arrays.asList("发起退款", "平台退款到账", "撤销退款")));
        }
    }
}
