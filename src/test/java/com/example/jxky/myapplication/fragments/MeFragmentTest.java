/*
 * Checks the Me tab of MainActivity. With a user id in the shared preferences, the tab shows the
 * profile and counters from the server. Each entry either starts its own screen or, when logged
 * out, the login screen. entries() gives the id-to-screen table in a fixed order. open() taps an
 * entry, runs the main looper and reads the next started intent, so each check sees only what its
 * own tap started.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.Setting.SettingActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.QueryBalanceActivity;
import com.example.jxky.myapplication.uis_function.Me.LookHistory.LookHistoryActivity;
import com.example.jxky.myapplication.uis_function.Me.PJManager.PjActivity;
import com.example.jxky.myapplication.uis_function.Me.ScManager.ScActivity;
import com.example.jxky.myapplication.uis_function.Me.TjManager.TjActivity;
import com.example.jxky.myapplication.uis_function.OilActivity;
import com.example.jxky.myapplication.yhq.YhqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: profile and counters from the server, and where each entry leads logged out and logged in. */
public class MeFragmentTest extends AppTest {

    /**
     * The order is the order screen's tab index: the entry at index i must start MyOrderActivity
     * with "id" i.
     */
    private static final int[] ORDER_TABS = {R.id.rb_all, R.id.rb_dfk, R.id.rb_dfu, R.id.rb_dpj, R.id.rb_tk};

    private MainActivity meTab() {
        // Tapping rb_main_me puts the Me fragment inside fl_main.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_me).performClick();
        return main;
    }

    @Test
    public void showsTheProfileAndCountersOfTheUser() throws Exception {
        // commit writes the login synchronously, before the activity is built below.
        MyApp.sp.edit().putString("UserID", "1200").putString("phoneNo", "13700001200").commit();
        final ViewGroup tabs = meTab().findViewById(R.id.fl_main);
        // The user's name appears once the profile answer is in, and the counters are read after
        // it.
        waitUntil(() -> shown(tabs).contains("车主阿杰"));
        List<String> texts = shown(tabs);
        // two unused coupons in date; the used one and the expired one are not counted
        assertTrue(texts.toString(), texts.contains("3\n红包") && texts.contains("80\n积分")
                && texts.contains("2\n优惠券") && texts.contains("12.50\n余额"));
    }

    @Test
    public void entriesSendALoggedOutUserToLogIn() throws Exception {
        MainActivity main = meTab();
        // Waiting for the logged-out text lets the tab settle before the taps.
        waitUntil(() -> shown(main.findViewById(R.id.fl_main)).contains("请登录\n余额"));
        for (int id : entries(false).keySet()) {
            // The entry's resource name is the failure message, so a failing entry is named.
            assertEquals(main.getResources().getResourceEntryName(id), PALoginActivity.class.getName(),
                    open(main, id).getComponent().getClassName());
        }
    }

    @Test
    public void entriesOpenTheirScreensForALoggedInUser() throws Exception {
        MyApp.sp.edit().putString("UserID", "1200").putString("phoneNo", "13700001200").commit();
        MainActivity main = meTab();
        for (Map.Entry<Integer, Class<?>> entry : entries(true).entrySet()) {
            Intent started = open(main, entry.getKey());
            assertEquals(main.getResources().getResourceEntryName(entry.getKey()), entry.getValue().getName(),
                    started.getComponent().getClassName());
            for (int i = 0; i < ORDER_TABS.length; i++) {
                if (ORDER_TABS[i] == entry.getKey()) {
                    // -1 is the default, so a missing extra fails just as a wrong one does.
                    assertEquals(i, started.getIntExtra("id", -1));
                }
            }
        }
        // Logged in, the red packet and points counters start nothing.
        assertNull(open(main, R.id.rb_redpackager_number));
        assertNull(open(main, R.id.rb_jf_number));

        Intent dial = open(main, R.id.rb_lx);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-12345678", dial.getDataString());
        // After the dial, nothing else may be left in the started queue.
        assertNull("nothing started beside the dial", shadowOf(main).getNextStartedActivity());
    }

    /** Taps the entry and returns the screen it started (ButterKnife takes the next click once its posted task ran). */
    private static Intent open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Map<Integer, Class<?>> entries(boolean loggedIn) {
        // A LinkedHashMap keeps the insertion order, so the taps always run in the same sequence.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.tv_login_staues, SettingActivity.class);
        entries.put(R.id.iv_shezhi, SettingActivity.class);
        entries.put(R.id.rb_balance_number, QueryBalanceActivity.class);
        entries.put(R.id.rb_yhq_number, YhqActivity.class);
        for (int id : ORDER_TABS) {
            entries.put(id, MyOrderActivity.class);
        }
        entries.put(R.id.rb_address, OilActivity.class);
        entries.put(R.id.rb_me_sc, ScActivity.class);
        entries.put(R.id.rb_ck, CarMangerActivity.class);
        entries.put(R.id.rb_pj, PjActivity.class);
        entries.put(R.id.rb_jl, LookHistoryActivity.class);
        entries.put(R.id.rb_tj, TjActivity.class);
        entries.put(R.id.rb_jfsc, QueryBalanceActivity.class);
        // Logged out, three more entries lead to login. Logged in, they are checked apart, because
        // two start nothing and one dials.
        if (!loggedIn) {
            entries.put(R.id.rb_redpackager_number, PALoginActivity.class);
            entries.put(R.id.rb_jf_number, PALoginActivity.class);
            entries.put(R.id.rb_lx, PALoginActivity.class);
        }
        return entries;
    }
}
