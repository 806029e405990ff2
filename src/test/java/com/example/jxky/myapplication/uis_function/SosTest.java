/*
 * Walks the rescue flow across its screens. The entrance centres the map on the stored location; a
 * type is chosen; the start point comes back from the search screen and the store from the store
 * list; the order screen then prices the trip, checks the form field by field and starts the
 * cashier, which creates the order on the test server. Each child screen is built from the intent
 * its caller started for a result, and its result is fed back with receiveResult.
 */
package com.example.jxky.myapplication.uis_function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.uis_function.SoSPackage.PoiSearchActivity;
import com.example.jxky.myapplication.uis_function.SoSPackage.SoSEntranceActivity;
import com.example.jxky.myapplication.uis_function.SoSPackage.SosOrderActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.url;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tile 6: located, a type, a start point searched, a store, the rescue priced and paid. */
@Config(qualifiers = "w360dp-h1600dp")
public class SosTest extends ServiceScreens {

    @Test
    public void pricesTheRescueFromTheSearchedStartToTheStore() throws Exception {
        // The stored Location, latitude then longitude, is where the map is expected to centre.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").putString("Location", "25.04,102.71").commit();
        SoSEntranceActivity sos = Robolectric.buildActivity(SoSEntranceActivity.class).setup().get();
        View screen = sos.getWindow().getDecorView();
        BaiduMap map = ((TextureMapView) sos.findViewById(R.id.map_sos)).getMap();
        // Waiting for the info window gives the screen time to locate before the centre is read.
        waitUntil(() -> map.getInfoWindow() != null);
        assertEquals(25.04, map.getCenter().latitude, 1e-9);
        assertEquals(102.71, map.getCenter().longitude, 1e-9);
        tap(screen, "立即救援");
        // Asking for rescue before a store is chosen only shows this prompt.
        waitUntil(() -> shown(screen).contains("您还没有选择服务门店"));
        tap(screen, "换胎");

        sos.findViewById(R.id.tv_sos_starting).performClick();
        // The entrance started the search for a result; passing that same intent back to
        // receiveResult lets Robolectric match the answer to its request.
        ShadowActivity.IntentForResult forStart = shadowOf(sos).getNextStartedActivityForResult();
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, forStart.intent).setup().get();
        tap(search.getWindow().getDecorView(), "搜索");
        waitUntil(() -> shown(search.getWindow().getDecorView()).contains("搜索内容不能为空"));
        ((EditText) search.findViewById(R.id.et_posi_search)).setText("机场");
        tap(search.getWindow().getDecorView(), "搜索");
        tap(search.getWindow().getDecorView(), "昆明长水国际机场");
        shadowOf(sos).receiveResult(forStart.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        sos.findViewById(R.id.tv_sos_destination).performClick();
        ShadowActivity.IntentForResult forStore = shadowOf(sos).getNextStartedActivityForResult();
        // The chosen type, 换胎, reaches the store list as its id, "71".
        assertEquals("71", forStore.intent.getStringExtra("rescue"));
        Activity stores = Robolectric.buildActivity(BaseMdActivity.class, forStore.intent).setup().get();
        // tapBeside climbs from the store name to the row holding tv_chose_md and taps that
        // button.
        tapBeside(stores.getWindow().getDecorView(), "西山路安救援站", R.id.tv_chose_md);
        shadowOf(sos).receiveResult(forStore.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        // With type, start and store set, the same button now opens the order screen instead of
        // prompting.
        tap(screen, "立即救援");

        // 26.7 km from the airport: 80 within 5 km, 22 km beyond at 8, service fee 10
        SosOrderActivity order = Robolectric.buildActivity(SosOrderActivity.class, shadowOf(sos).getNextStartedActivity()).setup().get();
        View orderScreen = order.getWindow().getDecorView();
        // Worked: 26702 m less the first 5000 m is 21.7 km, billed as 22 km; 22 × 8 = 176, and 80
        // + 176 + 10 = 266.
        waitUntil(() -> shown(orderScreen).containsAll(Arrays.asList("26702 米", "￥266.00", "￥176.00", "昆明长水国际机场", "西山路安救援站")));
        // The checks run in this order, each failure shown in the window: phone, then name, which
        // refuses the single character 王, then car model, then plate, which refuses a123.
        submit(order, "请输入正确的手机号");
        ((EditText) order.findViewById(R.id.et_sos_order_phone)).setText("13888888888");
        ((EditText) order.findViewById(R.id.et_sos_order_name)).setText("王");
        submit(order, "请输入正确的姓名");
        ((EditText) order.findViewById(R.id.et_sos_order_name)).setText("王小明");
        submit(order, "请选择车型");
        order.findViewById(R.id.tv_sos_chose_car).performClick();
        ShadowActivity.IntentForResult forCar = shadowOf(order).getNextStartedActivityForResult();
        Activity garage = Robolectric.buildActivity(CarMangerActivity.class, forCar.intent).setup().get();
        // The garage row of the 2019 car is picked, and its result is fed back the same way as the
        // start point.
        tap(garage.getWindow().getDecorView(), "2019年产");
        shadowOf(order).receiveResult(forCar.intent, shadowOf(garage).getResultCode(), shadowOf(garage).getResultIntent());
        ((EditText) order.findViewById(R.id.et_sos_order_cp)).setText("a123");
        submit(order, "请输入车牌号码");
        ((EditText) order.findViewById(R.id.et_sos_order_cp)).setText("a12345");
        // the prefix shown at first, 云, until another is picked
        tap(order.findViewById(R.id.tv_sos_submit_order));
        // a12345 comes out as A12345 behind the prefix, so the letters are upper-cased before the
        // intent is built.
        assertEquals("云A12345", shadowOf(order).getNextStartedActivity().getStringExtra("pingan_chepai"));
        order.findViewById(R.id.btn_sos_abbreviation).performClick();
        // The prefix picker is a popup window; tapping 贵 in it replaces the prefix for the next
        // submit.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "贵");

        waitUntil(() -> true);
        order.findViewById(R.id.tv_sos_submit_order).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("rescue", pay.getStringExtra("order_source"));
        assertEquals("266.00", pay.getStringExtra("pice"));
        // proid and num are parallel lists that pair 1891 with 1 and 1893 with 22, the kilometres
        // beyond the first five.
        assertEquals("1891,1893", pay.getStringExtra("proid"));
        assertEquals("1,22", pay.getStringExtra("num"));
        assertEquals("贵A12345", pay.getStringExtra("pingan_chepai"));
        // The latitude sent is that of the searched start, not the stored 25.04.
        assertEquals("25.1019", pay.getStringExtra("coordinate_Latitude"));

        WXPayEntryActivity cashier = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        cashier.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> server.store.find("orders", "order_source", "rescue") != null);
        Map<String, Object> made = server.store.find("orders", "order_source", "rescue");
        assertEquals("15", made.get("shop_id"));
        // amount_offset holds the service fee, 10 of the 266, and must compare equal as a Double.
        assertEquals(10.0, made.get("amount_offset"));
        List<Map<String, Object>> lines = server.store.all("order_items", "aid", made.get("id"));
        assertEquals(Arrays.asList("1891", "1893"), Arrays.asList(lines.get(0).get("pro_id"), lines.get(1).get("pro_id")));
        assertEquals(22L, lines.get(1).get("quantity"));
        assertTrue(made.get("status").equals("待付款"));
        // the Alipay SDK answers cancelled here, and the cashier closes on that answer
        waitUntil(cashier::isFinishing);
    }

    @Test
    public void locatesOnceLocationIsGranted() throws Exception {
        // Location starts denied, so the entrance has to ask for it. The request code and
        // permissions it asked for are then replayed into onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SoSEntranceActivity sos = Robolectric.buildActivity(SoSEntranceActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(sos).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A new int array is all zeros, which is PERMISSION_GRANTED for every entry.
        int[] results = new int[asked.requestedPermissions.length];
        sos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        BaiduMap map = ((TextureMapView) sos.findViewById(R.id.map_sos)).getMap();
        waitUntil(() -> map.getInfoWindow() != null);
        assertEquals(25.04, map.getCenter().latitude, 1e-9);
    }

    @Test
    public void goesNoFurtherWithoutAPrice() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SosOrderActivity.class)
                .putExtra("mdId", "13").putExtra("type", "71").putExtra("lat", "25.1019").putExtra("lon", "102.93");
        // Port 1 on the loopback address takes no connection here, so the price request fails and
        // the error toast appears.
        url.baseUrl = "http://127.0.0.1:1/";
        Robolectric.buildActivity(SosOrderActivity.class, intent).setup();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));

        // a store without this rescue: no price, and submit stops
        url.baseUrl = server.baseUrl();
        ShadowToast.reset();
        SosOrderActivity order = Robolectric.buildActivity(SosOrderActivity.class, intent).setup().get();
        // Against the test server the price request does get an answer but yields no price, which
        // brings the same toast.
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) order.findViewById(R.id.et_sos_order_phone)).setText("13888888888");
        ((EditText) order.findViewById(R.id.et_sos_order_name)).setText("王小明");
        ((EditText) order.findViewById(R.id.et_sos_order_cp)).setText("A12345");
        order.findViewById(R.id.tv_sos_chose_car).performClick();
        ShadowActivity.IntentForResult forCar = shadowOf(order).getNextStartedActivityForResult();
        Activity garage = Robolectric.buildActivity(CarMangerActivity.class, forCar.intent).setup().get();
        tap(garage.getWindow().getDecorView(), "2019年产");
        shadowOf(order).receiveResult(forCar.intent, shadowOf(garage).getResultCode(), shadowOf(garage).getResultIntent());
        // Cleared so the null check below sees only what submit starts, not the garage screen.
        shadowOf(order).clearNextStartedActivities();
        ShadowToast.reset();
        tap(order.findViewById(R.id.tv_sos_submit_order));
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
        // Without a price, submit shows the toast again and starts no payment.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Taps submit and waits for the order's answer. */
    private static void submit(SosOrderActivity order, String message) throws Exception {
        // An always-true wait first runs pending work, such as text set just before, so the click
        // sees the current form.
        waitUntil(() -> true);
        order.findViewById(R.id.tv_sos_submit_order).performClick();
        waitUntil(() -> shown(order.getWindow().getDecorView()).contains(message));
    }
}
