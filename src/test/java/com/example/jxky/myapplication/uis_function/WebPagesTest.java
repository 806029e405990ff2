/*
 * Opens the home screen as a logged-in user, then uses each entry point in turn: a banner
 * position, a button, the me tab's refuelling item or a show.pop broadcast. assertPage builds the
 * screen that was started from its intent, then checks the URL its web view loaded and its title.
 * A logged-out user's tap must go to login instead.
 */
package com.example.jxky.myapplication.uis_function;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.BaseWebViewActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages the home and the me tab open (banners 43, 103 and 105, 抢购, 加油, the "show.pop"
 * popup): each with the URL its caller builds and its title bar.
 */
public class WebPagesTest extends AppTest {

    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        // The phone number stored here reappears as the mobile parameter of the oil page's URL.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rows = home.findViewById(R.id.recy_one);
        // Waits for more than two home rows and for the banner pager before any banner is tapped.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2 && home.findViewById(R.id.rollvp) != null);
        // the banners come in their own answer
        answered();
    }

    @Test
    public void banner43AndRushBuyOpenTheSalePage() throws Exception {
        // Pager position 3 is banner 43; positions 2 and 4 below are banners 103 and 105.
        banner(3);
        assertPage(BaseWebViewActivity.class, R.id.wb_base, server.baseUrl() + "web/activity.html?id=1&from=Android", "每日特卖");
        home.findViewById(R.id.iv_rushbuy).performClick();
        // The rush-buy button opens the same screen, but with a fixed outside page instead of one
        // on the test server.
        assertPage(BaseWebViewActivity.class, R.id.wb_base, "https://wx.shop.example/appHtml/mint/index.html?id=1&from=Android", "每日特卖");
    }

    @Test
    public void banner103AndMeTabsRefuellingOpenTheOilPage() throws Exception {
        banner(2);
        assertPage(OilActivity.class, R.id.wb_oil, server.baseUrl() + "web/oil.html?mobile=13888888888", "油气特惠");
        home.findViewById(R.id.rb_main_me).performClick();
        // The me tab's views exist only after switching to it, hence the wait for rb_address.
        waitUntil(() -> home.findViewById(R.id.rb_address) != null);
        answered();
        home.findViewById(R.id.rb_address).performClick();
        assertPage(OilActivity.class, R.id.wb_oil, server.baseUrl() + "web/oil.html?mobile=13888888888", "油气特惠");
    }

    @Test
    public void banner103SendsALoggedOutUserToLogin() throws Exception {
        MyApp.sp.edit().remove("UserID").commit();
        banner(2);
        // With UserID removed, banner 103 starts the login screen instead of the oil page.
        assertEquals(PALoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void banner105OpensTheCarnivalsShops() throws Exception {
        banner(4);
        // The carnival screen is built from what the banner started, and its own setup starts the
        // store list with mark "1".
        Activity carnival = Robolectric.buildActivity(WorldCupCarnivalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent shops = shadowOf(carnival).getNextStartedActivity();
        assertEquals("1", shops.getStringExtra("mark"));
        Activity md = Robolectric.buildActivity(BaseMdActivity.class, shops).setup().get();
        assertEquals("购物狂欢节", ((TextView) md.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }

    @Test
    public void showPopBroadcastShowsTheCarnivalPopup() throws Exception {
        // as on a device, the receiver the home registered gets the broadcast with its activity as
        // the context (Robolectric hands receivers the application's context)
        Intent broadcast = new Intent("show.pop");
        for (ShadowApplication.Wrapper receiver : shadowOf(home.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("show.pop")) {
                receiver.broadcastReceiver.onReceive(home, broadcast);
            }
        }
        // The popup is a DialogFragment added under the tag show.pop.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("show.pop") != null);
        DialogFragment pop = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show.pop");
        pop.getDialog().findViewById(R.id.iv_world_cup_bg).performClick();
        assertPage(BaseWebViewActivity.class, R.id.wb_base, "https://wx.fuelapp.example/appHtml/mint/index.html?id=1&from=Android", "每日特卖");
        // Tapping the picture also dismisses the popup, so the tag disappears.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("show.pop") == null);
    }

    private void banner(int position) {
        ((RollPagerView) home.findViewById(R.id.rollvp)).performItemClick(position);
    }

    /** The next started screen is the page, opening the url in its web view under the title. */
    private void assertPage(Class<? extends Activity> screen, int webView, String url, String title) {
        // Consumes the next started intent, so two calls in one test check two separate starts in
        // order.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        // getLastLoadedUrl is the exact URL given to the web view, query included.
        assertEquals(url, shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }
}
