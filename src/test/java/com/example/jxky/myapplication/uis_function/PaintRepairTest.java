/*
 * Robolectric test of the paint repair flow across five screens, driven through the server store.
 * Panels picked on the entrance screen add up to standard panels, and a shop's popup prices that
 * count for each plan. A car is picked through the garage screen as an activity result, the order
 * screen lists the panels, and the cashier creates the order on the server. Each screen is built
 * from the intent the previous one started. popup returns the latest popup window Robolectric
 * recorded for the application.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.uis_function.PaintRepair.PaintRepairEntranceActivity;
import com.example.jxky.myapplication.uis_function.PaintRepair.PaintRepairOrderActivity;
import com.example.jxky.myapplication.uis_function.PaintRepair.PaintRepairPositionActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tile 7: panels picked, a shop's price for them, a car, the order and the cashier. */
@Config(qualifiers = "w360dp-h640dp")
public class PaintRepairTest extends ServiceScreens {

    @Test
    public void picksPanelsAShopsPriceAndACarThenPays() throws Exception {
        // User id, phone and a location are stored before the entrance screen is built.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").putString("Location", "25.04,102.71").commit();
        PaintRepairEntranceActivity entrance = Robolectric.buildActivity(PaintRepairEntranceActivity.class).setup().get();
        View screen = entrance.getWindow().getDecorView();
        // 车顶, the last of the 22 panels, is laid out on a 640dp screen too
        waitUntil(() -> shown(screen).contains("车顶"));
        // With no panel picked, the go button only toasts.
        entrance.findViewById(R.id.btn_go_paint_repair_list).performClick();
        assertEquals("请选择补漆位置", ShadowToast.getTextOfLatestToast());
        tap(screen, "引擎盖");
        tap(screen, "车顶");
        // Picking 车顶 shows its overlay; the front bumper's overlay, not picked, stays invisible.
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.che_ding).getVisibility());
        assertEquals(View.INVISIBLE, entrance.findViewById(R.id.qian_bao_xian).getVisibility());
        waitUntil(() -> true);
        entrance.findViewById(R.id.btn_go_paint_repair_list).performClick();
        Intent forShop = shadowOf(entrance).getNextStartedActivity();
        // 引擎盖 counts 1.5 standard panels and 车顶 2.0, as the positions screen shows below, so the
        // shop list gets 3.5.
        assertEquals(3.5, forShop.getDoubleExtra("total", 0), 0);

        // the shop's price per panel (280) in each plan, for 3.5 standard panels
        BaseMdActivity shops = Robolectric.buildActivity(BaseMdActivity.class, forShop).setup().get();
        // Taps the choose view beside the row named 盘龙汽车服务中心.
        tapBeside(shops.getWindow().getDecorView(), "盘龙汽车服务中心", R.id.tv_chose_md);
        waitUntil(() -> popup() != null && popup().isShowing());
        // The domestic paint plan costs 3.5 × 280.0 = 980.0.
        assertTrue(shown(popup().getContentView()).containsAll(Arrays.asList("3.5个标准面", "国产漆\n￥280.0/面", "总价: ￥980.0")));
        popup().getContentView().findViewById(R.id.tv_paint_repair_submit).performClick();
        // Submitting before a car is chosen only toasts.
        assertEquals("您还没有选择车型", ShadowToast.getTextOfLatestToast());

        popup().getContentView().findViewById(R.id.tv_paint_repair_chosse_car).performClick();
        ShadowActivity.IntentForResult forCar = shadowOf(shops).getNextStartedActivityForResult();
        Activity garage = Robolectric.buildActivity(CarMangerActivity.class, forCar.intent).setup().get();
        tap(garage.getWindow().getDecorView(), "2019年产");
        // The garage's result is handed back to the shop screen by hand, as the system would after
        // startActivityForResult.
        shadowOf(shops).receiveResult(forCar.intent, shadowOf(garage).getResultCode(), shadowOf(garage).getResultIntent());
        // The imported paint plan at 420.0 a panel gives 3.5 × 420.0 = 1470.0, the line price the
        // server records below.
        tap(popup().getContentView(), "进口漆\n￥420.0/面");
        popup().getContentView().findViewById(R.id.tv_paint_repair_submit).performClick();

        PaintRepairOrderActivity order = Robolectric.buildActivity(PaintRepairOrderActivity.class,
                shadowOf(shops).getNextStartedActivity()).setup().get();
        List<String> texts = shown(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("盘龙汽车服务中心", "总价: ￥1500.0", "已选3.5个标准面")));
        order.findViewById(R.id.ll_location).performClick();
        PaintRepairPositionActivity positions = Robolectric.buildActivity(PaintRepairPositionActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        // The positions screen lists each picked panel with its count: 1.5 + 2.0 = 3.5.
        waitUntil(() -> shown(positions.getWindow().getDecorView()).containsAll(Arrays.asList("引擎盖", "1.5个标准面", "车顶", "2.0个标准面")));

        waitUntil(() -> true);
        order.findViewById(R.id.tv_go_to_pay).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        // The cashier gets source "scratch", the shown total 1500.0, product 1881, shop 12 and the
        // two panel ids as a comma-terminated list.
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("scratch", pay.getStringExtra("order_source"));
        assertEquals("1500.0", pay.getStringExtra("pice"));
        assertEquals("1881", pay.getStringExtra("proid"));
        assertEquals("12", pay.getStringExtra("shopid"));
        assertEquals("1861,1871,", pay.getStringExtra("repair_id"));

        // the cashier's order: the server prices it from the plan, the shop and the panels
        WXPayEntryActivity cashier = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        cashier.findViewById(R.id.btn_pay).performClick();
        // The cashier's order is made on the server after the pay tap, so the store is polled
        // until an order with source "scratch" exists.
        waitUntil(() -> server.store.find("orders", "order_source", "scratch") != null);
        Map<String, Object> made = server.store.find("orders", "order_source", "scratch");
        assertEquals(30.0, made.get("amount_offset"));
        Map<String, Object> line = server.store.find("order_items", "aid", made.get("id"));
        assertEquals("1881", line.get("pro_id"));
        // 1470.0 on the line plus the order's 30.0 amount_offset makes the 1500.0 shown to the
        // user.
        assertEquals(1470.0, line.get("real_price"));
        // the Alipay SDK answers cancelled here, and the cashier closes on that answer
        waitUntil(cashier::isFinishing);
    }

    /**
     * Popups belong to no activity's view tree here, so they are read from the application's
     * shadow.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
