/*
 * Opens 订单详情 from a line of My orders and checks the actions for the order's state. The taller
 * h1000dp screen lets more rows be laid out at once. detail() opens the orders screen on a tab and
 * taps the first line of every order whose first line shows the given text. It then builds
 * Order_Xq_Activity from the intent that was started and waits until it shows that text. One test
 * covers an unpaid order's details, payment and cancellation with a reason. The other decodes the
 * service code images with ZXing and finishes a service.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.QRActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订单详情 opened from a line of My orders, with the actions of the order's state. */
@Config(qualifiers = "h1000dp")
public class Order_Xq_ActivityTest extends OrdersTest {

    /** The detail opened by a tap on the order line with the text on the tab's page. */
    private Order_Xq_Activity detail(int tab, int list, String text) throws Exception {
        MyOrderActivity orders = orders(tab);
        RecyclerView rows = (RecyclerView) page(orders, tab, text).findViewById(list);
        // Only each order's first line is checked and tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView lines = (RecyclerView) rows.getChildAt(i).findViewById(R.id.recy_order_inner);
            if (shown(lines.getChildAt(0)).contains(text)) {
                lines.getChildAt(0).performClick();
            }
        }
        final Order_Xq_Activity detail = Robolectric.buildActivity(Order_Xq_Activity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(detail.getWindow().getDecorView()).contains(text));
        return detail;
    }

    @Test
    public void unpaidOrderShowsItsDetailsPaysAtTheCashierAndCancels() throws Exception {
        // a ¥5 service fee: the cashier asks what the order costs
        server.store.find("orders", "id", "1601").put("amount_offset", 5.0);
        final Order_Xq_Activity detail = detail(1, R.id.recy_dfk, "壳牌 喜力HX7 5W-40 4L");
        List<String> texts = shown(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("待付款", "盘龙汽车服务中心", "曼牌 空气滤清器 C27003",
                "x2", "￥59.0", "支付方式:   微信支付", "订单编号:   202407011000601", "买家留言:   暂无", "￥5.0", "￥10.0",
                "总金额 ￥332.0", "去支付", "取消订单")));

        detail.findViewById(R.id.tv_play_order).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("202407011000601", pay.getStringExtra("orderNo"));
        // The amount goes to WXPayEntryActivity as a string extra named "pice".
        assertEquals("332.0", pay.getStringExtra("pice"));

        detail.findViewById(R.id.tv_cancle_order).performClick();
        click(popup(), "卖家缺货");
        click(popup(), "确定");
        waitUntil(() -> detail.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已取消", server.store.find("orders", "id", "1601").get("status"));
        assertEquals("卖家缺货", server.store.find("order_items", "id", "16012").get("return_reason"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderToServeShowsItsServiceCodeAndFinishes() throws Exception {
        final Order_Xq_Activity detail = detail(2, R.id.recy_daz, "内饰深度清洁 蒸汽消毒");
        // 到店支付: the service code as a QR code and a bar code
        detail.findViewById(R.id.tv_pay_store).performClick();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The QR code and the bar code must both encode the same service code.
        assertEquals("8160202", decode((ImageView) qr.findViewById(R.id.iv_qr_code)));
        assertEquals("8160202", decode((ImageView) qr.findViewById(R.id.iv_bar_code)));

        detail.findViewById(R.id.tv_finsh_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Order")).getView(), "确定");
        waitUntil(() -> "待评价".equals(server.store.find("orders", "id", "1602").get("status")));
        // The next screen starts only after the server answers, so the test waits for it
        // separately from the status change.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride = width) into a luminance source,
     * binarizes them and lets MultiFormatReader try every format, so one helper reads both the QR
     * code and the bar code. It throws if no code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
