/*
 * Drives the wash-shop list and a shop's service page through Robolectric. Each test seeds or
 * clears rows in server.store, and where a failure is wanted it points url.baseUrl at a closed
 * local port. List checks read the visible texts and filter them through shops down to the four
 * known shop names, so order and membership can be compared as lists. row builds the table rows
 * from alternating keys and values, and count tallies exact text matches on the service page.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.map.MapActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleanBeautyMdActivity;
import com.example.jxky.myapplication.uis_function.CleaningCarPackage.CleaningBeautyActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 360dp by 1600dp screen lays out more list rows at once, so more of them can be found by their
 * text without scrolling.
 */
@Config(qualifiers = "w360dp-h1600dp")
/** Home tile 5: wash shops by tag, sort, store type and pages; a shop's services ordered. */
public class CleaningBeautyActivityTest extends ServiceScreens {

    /**
     * The seeded shop names that shops keeps. Every other visible text, such as prices, tabs and
     * labels, is dropped.
     */
    private static final List<String> SHOPS = Arrays.asList("优途车服自营店", "盘龙汽车服务中心", "五华车之家养护店", "官渡速洁美容店");

    @Before
    public void logIn() {
        // commit writes synchronously, so the user and location are stored before any activity in
        // the test is built.
        MyApp.sp.edit().putString("UserID", "1").putString("Location", "25.04,102.71").commit();
    }

    @Test
    public void listsATagsShopsSortedAndOfAStoreType() throws Exception {
        // setup takes the activity through create, start and resume. The decor view is the root
        // for every text lookup that follows.
        View screen = Robolectric.buildActivity(CleaningBeautyActivity.class).setup().get().getWindow().getDecorView();
        // 普通洗车 is checked first: the shops of its network, not 官渡速洁美容店 of another
        waitUntil(() -> shops(screen).size() == 3);
        // The fourth seeded shop must be absent even after the list has settled at three rows.
        assertFalse(shops(screen).contains("官渡速洁美容店"));

        tap(screen, "综合排序");
        tap(screen, "离我最近");
        // After the nearest-first sort the expected order changes, so it follows the stored
        // location rather than the initial order.
        waitUntil(() -> shops(screen).equals(Arrays.asList("五华车之家养护店", "优途车服自营店", "盘龙汽车服务中心")));

        tap(screen, "筛选");
        // Confirming the filter with no store type picked must not filter. It should show the
        // prompt awaited next.
        tap(screen, "确定");
        waitUntil(() -> shown(screen).contains("请选择门店类型"));
        tap(screen, "城市中心店");
        tap(screen, "确定");
        // Only the two 城市中心店 shops remain, in the same relative order as before the filter.
        waitUntil(() -> shops(screen).equals(Arrays.asList("优途车服自营店", "盘龙汽车服务中心")));
        // With rows present, the empty-list view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_clean_beauty).getVisibility());

        // a list that cannot be had closes its loading dialog and says so
        url.baseUrl = "http://127.0.0.1:1/";
        // The sort button now carries the label of the last sort chosen, so tapping 离我最近 reopens
        // the menu.
        tap(screen, "离我最近");
        tap(screen, "销量最高");
        // Both conditions must hold together: the toast alone would pass even if the loading
        // dialog were left open.
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sortsAskedForTogetherLeaveNoLoading() throws Exception {
        CleaningBeautyActivity wash = Robolectric.buildActivity(CleaningBeautyActivity.class).setup().get();
        View screen = wash.getWindow().getDecorView();
        waitUntil(() -> shops(screen).size() == 3);
        // Four taps open the sort menu twice and choose two sorts, so two list requests are
        // outstanding at once.
        synchronized (server.store) {  // the answers wait until both sorts are asked for
            tap(screen, "综合排序");
            tap(screen, "离我最近");
            // The second 离我最近 tap reopens the menu, whose button label is now the sort just
            // chosen.
            tap(screen, "离我最近");
            tap(screen, "销量最高");
        }
        answered();
        // Once both overlapping answers are in, no fragment tagged Cleaning may remain. One
        // request finishing must not leave another's loading attached.
        assertNull(wash.getSupportFragmentManager().findFragmentByTag("Cleaning"));
    }

    @Test
    public void loadsMoreOfTheTagsNetworkInTheRegion() throws Exception {
        MyApp.sp.edit().putString("city", "昆明市").commit();
        // Adds 28 shops with ids 900 to 927. The one at i = 27 is in 曲靖市, and network 1 covers i <
        // 22 plus i = 27. So 22 added shops are in 昆明市 on network 1.
        for (int i = 0; i < 28; i++) {
            String id = String.valueOf(900 + i);
            String city = i == 27 ? "曲靖市" : "昆明市";
            server.store.table("shops").add(row("ID", id, "shop_name", "门店" + id, "shop_type", "一般合作店",
                    "province", "云南省", "city", city, "shop_address", city, "img", "", "shop_pf", "4.0",
                    "sales_count", "1", "lat", 25.0, "lng", 102.7, "tj", 1));
            server.store.table("products").add(row("id", "9" + id, "goods_id", "1800", "title", "普通洗车",
                    "seal_price", 20.0, "shop_id", id, "tag_id", "1802", "network_id", i < 22 || i == 27 ? "1" : "2"));
        }
        CleaningBeautyActivity wash = Robolectric.buildActivity(CleaningBeautyActivity.class).setup().get();
        View screen = wash.getWindow().getDecorView();
        // 门店900 has the lowest added id and is awaited as a sign that the first page has been
        // drawn.
        waitUntil(() -> shown(screen).contains("门店900"));
        View list = find(screen, "门店900");
        // Climbs from the shop's text view through its parents until it reaches the RecyclerView
        // that holds the rows.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        final RecyclerView rows = (RecyclerView) list;
        // The first page holds 20 rows, although 25 shops match.
        assertEquals(20, rows.getAdapter().getItemCount());
        // a new sort starts again from the first page
        tap(screen, "综合排序");
        tap(screen, "销量最高");
        answered();
        // A new sort drops the appended pages, so the count is back to one page of 20.
        assertEquals(20, rows.getAdapter().getItemCount());
        // 昆明's shops of network 1: the 3 seeded and 22 added; not 曲靖's, not network 2's
        scrollTo(rows, 19);
        // Scrolling to row 19, the last of the page, asks for the next page.
        waitUntil(() -> rows.getAdapter().getItemCount() > 20);
        // 20 + 5 = 25, which is the 3 seeded shops plus the 22 added ones.
        assertEquals(25, rows.getAdapter().getItemCount());

        // a further page that cannot be had closes its loading dialog and says so
        url.baseUrl = "http://127.0.0.1:1/";
        // Row 24 is now the last, so scrolling there asks for a third page, and that request goes
        // to the closed port.
        scrollTo(rows, 24);
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * smoothScrollToPosition animates over frames. The loop advances the main looper 100 ms at a
     * time, for at most 20 steps or 2 s of simulated time, and stops early once the list is idle,
     * so a scroll that never settles cannot hang the test.
     */
    private static void scrollTo(RecyclerView rows, int position) {
        rows.smoothScrollToPosition(position);
        for (int i = 0; i < 20 && rows.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void ordersTheServiceTappedInItsOwnShop() throws Exception {
        CleaningBeautyActivity wash = Robolectric.buildActivity(CleaningBeautyActivity.class).setup().get();
        // Tapping a shop name starts the service page. Its intent is taken below and used to build
        // that activity with the same extras.
        tap(wash.getWindow().getDecorView(), "五华车之家养护店");
        CleanBeautyMdActivity md = Robolectric.buildActivity(CleanBeautyMdActivity.class,
                shadowOf(wash).getNextStartedActivity()).setup().get();
        View screen = md.getWindow().getDecorView();
        // its network's other shops follow it, each with its own services
        waitUntil(() -> count(shown(screen), "普通洗车 五座轿车") == 3 && shown(screen).contains("精致洗车 SUV/MPV"));

        // Checkout with nothing selected must stop at the prompt and start nothing.
        tap(screen, "去结算");
        waitUntil(() -> shown(screen).contains("您还没有选择洗车类型..."));

        tap(screen, "普通洗车 五座轿车");
        // One 普通洗车 五座轿车 selection gives a total of 20.00, formatted with two decimals.
        assertEquals("合计: ￥20.00", ((TextView) md.findViewById(R.id.tv_cleang_beauty_total)).getText().toString());
        tap(screen, "去结算");
        Intent order = shadowOf(md).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1815", order.getStringExtra("pro_id"));
        // The shop id is that of the tapped shop, 13, and not of another shop in the network.
        assertEquals("13", order.getStringExtra("shopid"));
        assertEquals("-1", order.getStringExtra("car_id"));

        md.findViewById(R.id.iv_md_phone).performClick();
        // The phone icon starts a dial intent whose URI is tel: followed by the shop's number.
        assertEquals("tel:0871-65550013", shadowOf(md).getNextStartedActivity().getData().toString());
        md.findViewById(R.id.tv_md_address).performClick();
        Intent map = shadowOf(md).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The latitude is handed to MapActivity as a String extra.
        assertEquals("25.0437", map.getStringExtra("lat"));
    }

    @Test
    public void showsEveryShopsServicesOnceAndNoShopAtAll() throws Exception {
        // twelve more shops of one service, then one of seven: its row comes from a recycled one
        for (int i = 0; i < 13; i++) {
            String id = String.valueOf(900 + i);
            server.store.table("shops").add(row("ID", id, "shop_name", "门店" + id, "shop_address", "昆明市", "img", "",
                    "shop_pf", "4.0", "lat", 25.0, "lng", 102.7));
            for (int k = 0; k < (i == 12 ? 7 : 1); k++) {
                server.store.table("products").add(row("id", "9" + id + k, "title", i == 12 ? "套餐" + k : "普通洗车", "seal_price", 10.0 + k,
                        "shop_id", id, "tag_id", "1802", "network_id", "1"));
            }
        }
        CleaningBeautyActivity wash = Robolectric.buildActivity(CleaningBeautyActivity.class).setup().get();
        tap(wash.getWindow().getDecorView(), "五华车之家养护店");
        Intent forShops = shadowOf(wash).getNextStartedActivity();
        // forShops is kept so the page can be built a second time after the shops are cleared.
        CleanBeautyMdActivity md = Robolectric.buildActivity(CleanBeautyMdActivity.class, forShops).setup().get();
        View screen = md.getWindow().getDecorView();
        waitUntil(() -> shown(screen).contains("精致洗车 SUV/MPV"));
        ((RecyclerView) md.findViewById(R.id.recy_clean_beauty_md)).scrollBy(0, 100000);
        tap(screen, "查看更多");
        // Each of the seven services must appear exactly once. A recycled row must not keep or
        // double another shop's services.
        waitUntil(() -> count(shown(screen), "套餐6") == 1 && count(shown(screen), "套餐0") == 1);
        tap(screen, "套餐6");
        // 套餐6 is 10.0 + 6 = 16.00, which shows the tap selected that exact service.
        assertEquals("合计: ￥16.00", ((TextView) md.findViewById(R.id.tv_cleang_beauty_total)).getText().toString());

        // the network's shops all gone: an empty page, nothing chosen
        server.store.table("shops").clear();
        // A fresh page is built from the same intent against the now empty shops table.
        md = Robolectric.buildActivity(CleanBeautyMdActivity.class, forShops).setup().get();
        answered();
        tap(md.getWindow().getDecorView(), "去结算");
        View empty = md.getWindow().getDecorView();
        waitUntil(() -> shown(empty).contains("您还没有选择洗车类型..."));
    }

    /**
     * Keeps the visible texts that are seeded shop names, in screen order. A name shown twice is
     * kept twice.
     */
    private static List<String> shops(View screen) {
        List<String> out = new ArrayList<>();
        for (String text : shown(screen)) {
            if (SHOPS.contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    /**
     * Pairs each even-position argument, cast to String, with the value after it. An odd count
     * throws ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
     */
    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /**
     * Counts texts equal to text. Texts that only contain it do not count.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }
}
