/*
 * Drives GodsXqActivity under Robolectric against the API server inherited from AppTest, and
 * checks both what the screen shows and what lands in server.store. login() signs a user in
 * through shared preferences, open() builds the page from its three extras and returns once the
 * header bean is loaded, and popup() clicks a footer button and returns the popup that click
 * showed. Results are read from visible row texts, adapter counts, toasts and the next started
 * intent, and also from the store's history, favourites and carts tables. url.baseUrl is static
 * state that several tests point at another server so that chosen requests fail or are held, then
 * set back. Holding a store's monitor is used to delay a server's answers.
 */
package com.example.jxky.myapplication.usi_xq;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.apiserver.ApiServer;
import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods detail: header, variants, detail images and reviews (a failure told with the header still shown, an answer after leaving
 * harmless), the view kept as browsing history, favourite on and off, add to cart under the store
 * it came from, buy now by pay type, and the ways to the store and the cart.
 */
public class GodsXqActivityTest extends AppTest {

    /**
     * Writes a user id and phone number with commit(), which saves before returning, so a page
     * built afterwards, or a tap made afterwards, sees a signed-in user; tests that need a
     * signed-out page simply call it later or not at all.
     */
    private static void login() {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    /**
     * setup() runs create through resume; the wait on getHeaderBean() means callers get a page
     * whose header request has already answered, though its lists may still be filling.
     */
    private GodsXqActivity open(String godsId, String type, String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GodsXqActivity.class)
                .putExtra("godsId", godsId).putExtra("type", type).putExtra("shopId", shopId);
        GodsXqActivity xq = Robolectric.buildActivity(GodsXqActivity.class, intent).setup().get();
        waitUntil(() -> xq.getHeaderBean() != null);
        return xq;
    }

    /** Opens the variant popup from the footer button and returns its view. */
    private static View popup(GodsXqActivity xq, int button) throws Exception {
        xq.findViewById(button).performClick();
        // The condition holds at once, so nothing is checked here; the only effect is whatever
        // waitUntil itself does between the click and the popup lookup.
        waitUntil(() -> true);
        // Reads the most recently shown popup window, so the result is right only if the click
        // above opened a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void showsGoodsDetailAndKeepsTheView() throws Exception {
        login();
        GodsXqActivity xq = open("1237", "0", null);
        RecyclerView goods = xq.findViewById(R.id.recy_xq_tab1);
        // open() guarantees only the header bean, not that the adapter has bound it, so the row
        // text is awaited separately.
        waitUntil(() -> shown(goods).contains("精致洗车 五座轿车"));
        List<String> texts = shown(goods);
        assertTrue(texts.toString(), texts.contains("销量: 980") && texts.contains("规格: 【精致洗车 SUV/MPV】"));
        assertEquals(2, ((RadioGroup) xq.findViewById(R.id.rg_godx_xq)).getChildCount());
        // Only laid-out rows can be read, so the list is scrolled to position 1 before the review
        // summary with its count of 4 can be seen.
        goods.scrollToPosition(1);
        waitUntil(() -> shown(goods).contains("客户评价（4)"));
        assertTrue(shown(goods).toString(), shown(goods).contains("75%") && shown(goods).contains("洗得很干净，服务热情"));

        RecyclerView images = xq.findViewById(R.id.recy_xq);
        // Images and reviews come from separate requests, so each is awaited on its own count: two
        // images, and four reviews to match the summary's count of 4.
        waitUntil(() -> images.getAdapter().getItemCount() == 2);
        RecyclerView reviews = xq.findViewById(R.id.recy_ev);
        // Unlike the image list, the review list is checked for a null adapter first, as it may
        // have none yet when the header is in.
        waitUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 4);

        // Viewing as user 1 must leave exactly one history row, for goods 1237; a second row would
        // mean the view was recorded twice.
        List<Map<String, Object>> history = server.store.all("history", "userid", "1");
        assertEquals(1, history.size());
        assertEquals("1237", history.get(0).get("goods_id"));
    }

    @Test
    public void headerArrivingAfterTheReviewsIsStillShown() throws Exception {
        open("1237", "0", null);
        // again, with the header request going to a second server held busy until the reviews are in
        ApiServer busy = ApiServer.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GodsXqActivity.class)
                    .putExtra("godsId", "1237").putExtra("type", "0");
            ActivityController<GodsXqActivity> controller = Robolectric.buildActivity(GodsXqActivity.class, intent);
            RecyclerView goods;
            // While this block holds busy.store's monitor, any handler on the busy server that
            // synchronizes on that store must wait, so the header request cannot be answered
            // inside the block.
            synchronized (busy.store) {
                // baseUrl is switched only around create(), so just the requests made in onCreate
                // go to the busy server and those from start and resume go to the main one.
                url.baseUrl = busy.baseUrl();
                controller.create();
                url.baseUrl = server.baseUrl();
                controller.start().resume().visible();
                goods = controller.get().findViewById(R.id.recy_xq_tab1);
                waitUntil(() -> goods.getAdapter() != null);
                // A null header bean inside the block shows the list was set up before the header;
                // the wait after the block then shows the late header still reaching the rows.
                assertTrue(controller.get().getHeaderBean() == null);
            }
            waitUntil(() -> shown(goods).contains("精致洗车 五座轿车") && shown(goods).contains("销量: 980"));
        } finally {
            busy.stop();
        }
    }

    @Test
    public void failedReviewsAreToldAndLeavingBeforeTheAnswersIsSafe() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GodsXqActivity.class)
                .putExtra("godsId", "1237").putExtra("type", "0");
        // create() runs before baseUrl changes, so requests made in onCreate still reach the main
        // server and only those from start or resume go to the stopped one.
        ActivityController<GodsXqActivity> controller = Robolectric.buildActivity(GodsXqActivity.class, intent).create();
        // Starting and at once stopping a server yields a base URL with nothing answering on it.
        ApiServer down = ApiServer.start();
        down.stop();
        url.baseUrl = down.baseUrl();  // the reviews' request fails
        controller.start().resume().visible();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Set back before reading the header, so later requests, including those in the second
        // part, reach the working server.
        url.baseUrl = server.baseUrl();
        RecyclerView goods = controller.get().findViewById(R.id.recy_xq_tab1);
        waitUntil(() -> shown(goods).contains("精致洗车 五座轿车"));  // the header comes without them

        synchronized (server.store) {  // the answers wait until the page is closed
            // setup() sends the requests, and the page is destroyed while the lock still holds
            // back the answers, so every answer arrives after destroy.
            controller = Robolectric.buildActivity(GodsXqActivity.class, intent).setup();
            controller.pause().stop().destroy();
        }
        // No assertion follows, so this part passes as long as handling the late answers on a
        // destroyed page throws nothing.
        answered();
    }

    @Test
    public void favouriteGoesOnAndOff() throws Exception {
        login();
        GodsXqActivity xq = open("1237", "0", null);
        // The toast is asserted right after the click with no wait, while the stored row is
        // awaited, so the toast is shown by the click itself, ahead of the server's answer.
        xq.findViewById(R.id.rb_xq_sc).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> server.store.all("favourites", "userid", "1").size() == 1);
        assertEquals("1237", server.store.all("favourites", "userid", "1").get(0).get("goods_id"));

        // opened again, the detail knows the favourite: the same button takes it off
        GodsXqActivity again = open("1237", "0", null);
        // A fresh instance offers removal, so the favourite state is loaded from the server's row
        // rather than kept by the first page.
        again.findViewById(R.id.rb_xq_sc).performClick();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> server.store.all("favourites", "userid", "1").isEmpty());
    }

    @Test
    public void addsToTheCartOfItsStoreAndBuysByType() throws Exception {
        login();
        // Store 13 is passed in, and both the cart row and the cash-order intent carry 13 back,
        // showing the page keeps the store it came from.
        GodsXqActivity xq = open("1237", "0", "13");
        View pop = popup(xq, R.id.rb_put_gouwuche);
        ((RadioButton) pop.findViewById(1)).setChecked(true);  // 精致洗车 SUV/MPV
        // One tap on add takes the count from its default of 1 to 2, the number stored in the cart
        // row; buy-now without a tap sends num 1.
        pop.findViewById(R.id.ib_rushbuy_add).performClick();
        pop.findViewById(R.id.btn_start_put_gwc).performClick();
        waitUntil(() -> "已放入购物车".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = server.store.all("carts", "userid", "1").get(0);
        assertEquals("13", row.get("shop_id"));
        assertEquals("3110", row.get("pro_id"));
        // Compared through Number so whichever numeric type the store holds passes.
        assertEquals(2L, ((Number) row.get("number")).longValue());

        // Type 0 buys through PtOrderActivity with car_id -1 and iscar 1, the same values the
        // cashier test uses for a direct buy, against a cart row id and iscar 0 when settling from
        // the cart.
        popup(xq, R.id.rb_xq_dh).findViewById(R.id.btn_start_rushbuy).performClick();
        Intent cash = shadowOf(xq).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals("13", cash.getStringExtra("shopid"));
        assertEquals("3109", cash.getStringExtra("pro_id"));
        assertEquals("1", cash.getStringExtra("num"));
        assertEquals("-1", cash.getStringExtra("car_id"));
        assertEquals("1", cash.getStringExtra("iscar"));

        // Type 1 goes to DingDanActivity instead, and with no shopId given the intent carries shop
        // 1.
        GodsXqActivity points = open("1231", "1", null);
        popup(points, R.id.rb_xq_dh).findViewById(R.id.btn_start_rushbuy).performClick();
        Intent exchange = shadowOf(points).getNextStartedActivity();
        assertEquals(DingDanActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("1", exchange.getStringExtra("shopid"));
        assertEquals("3101", exchange.getStringExtra("pro_id"));

        // Type 2 goes to BalanceOrderActivity; here num is still 1 after one add tap, so the count
        // for this goods does not rise past 1.
        GodsXqActivity balance = open("1233", "2", "16");
        View pop2 = popup(balance, R.id.rb_xq_dh);
        pop2.findViewById(R.id.ib_rushbuy_add).performClick();
        pop2.findViewById(R.id.btn_start_rushbuy).performClick();
        Intent byBalance = shadowOf(balance).getNextStartedActivity();
        assertEquals(BalanceOrderActivity.class.getName(), byBalance.getComponent().getClassName());
        assertEquals("16", byBalance.getStringExtra("shopid"));
        assertEquals("3104", byBalance.getStringExtra("pro_id"));
        assertEquals("1", byBalance.getStringExtra("num"));
    }

    @Test
    public void opensThePopupWhileTheVariantsAreNotIn() throws Exception {
        login();
        // Points every request at port 1 on the loopback address, where no answer is expected, so
        // the variants never arrive; baseUrl is not set back in this test.
        url.baseUrl = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GodsXqActivity.class)
                .putExtra("godsId", "1237").putExtra("type", "0");
        // Built without open(), which would wait for a header that cannot come here.
        GodsXqActivity xq = Robolectric.buildActivity(GodsXqActivity.class, intent).setup().get();
        View pop = popup(xq, R.id.rb_put_gouwuche);
        // The popup still opens, with an empty variant group instead of an error.
        assertEquals(0, ((RadioGroup) pop.findViewById(R.id.rg_xq_popwindow)).getChildCount());
    }

    @Test
    public void footerOpensTheStoreAndTheCartOnceLoggedIn() throws Exception {
        // Opened before login(), so the first shop tap is sent to PALoginActivity.
        GodsXqActivity xq = open("1237", "0", "13");
        xq.findViewById(R.id.rb_xq_shop).performClick();
        assertEquals(PALoginActivity.class.getName(), shadowOf(xq).getNextStartedActivity().getComponent().getClassName());

        // The login check is made at tap time, so signing in now is enough for the next tap to
        // open the store.
        login();
        xq.findViewById(R.id.rb_xq_shop).performClick();
        Intent shop = shadowOf(xq).getNextStartedActivity();
        assertEquals(GoodsXq2Activity.class.getName(), shop.getComponent().getClassName());
        assertEquals("13", shop.getStringExtra("shopId"));
        // The shop radio button does not stay checked after the tap that launched the store.
        assertTrue(!((RadioButton) xq.findViewById(R.id.rb_xq_shop)).isChecked());

        xq.findViewById(R.id.rb_to_gwc).performClick();
        Intent cart = shadowOf(xq).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        // The cart is reached through MainActivity with from set to -100, and the detail page
        // finishes itself.
        assertEquals(-100, cart.getIntExtra("from", 0));
        assertTrue(xq.isFinishing());
    }
}
