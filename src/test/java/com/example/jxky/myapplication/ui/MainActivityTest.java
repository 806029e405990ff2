/*
 * Starts MainActivity against the test server. The first test scrolls the home RecyclerView so its
 * later sections bind, and checks the home tab, the single shown fragment and the stored location.
 * The second removes the diy2 row from the home table, waits for the remaining diy entry to get a
 * click listener, then counts "show.pop" receivers across pause and resume. The third logs a user
 * in with a cart line and checks that "from" = -100 shows the cart, both at launch and when
 * delivered to the running instance through newIntent.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.fragments.GouWuFragment;
import com.example.jxky.myapplication.fragments.OneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the home tab filled from the server (one diy entry too), one "show.pop" receiver while
 * resumed; "from" = -100 (at start and on a reused
 * MainActivity) shows the cart.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsHomeTabFromServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup tabs = activity.findViewById(R.id.fl_main);
        final RecyclerView home = activity.findViewById(R.id.recy_one);
        // More than two items means positions 1 and 2 exist to scroll to.
        waitUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 2);
        // scroll down to 精选门店 (second header), then to the hot goods grid below it
        home.scrollToPosition(1);
        waitUntil(() -> shown(tabs).contains("盘龙汽车服务中心"));
        assertTrue(shown(tabs).toString(), shown(tabs).contains("优途车服自营店"));
        home.scrollToPosition(2);
        waitUntil(() -> shown(tabs).contains("精致洗车"));

        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_home)).isChecked());
        // fl_main holds one child: tabs replace each other rather than stacking.
        assertEquals("one tab shown", 1, tabs.getChildCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof OneFragment);
        List<String> texts = shown(tabs);
        assertTrue(texts.toString(), texts.contains("美孚1号 全合成机油") && texts.contains("销量: 512"));
        // The location is saved in shared preferences as a comma-separated pair of numbers.
        assertEquals("25.04,102.71", MyApp.sp.getString("Location", ""));
    }

    @Test
    public void homeTakesOneDiyEntryAndKeepsOneReceiverWhileResumed() throws Exception {
        // Drops every home row whose image ends in diy2.png, leaving one diy entry for the home
        // tab to bind.
        server.store.table("home").removeIf(row -> String.valueOf(row.get("img_url")).endsWith("diy2.png"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        final RecyclerView home = activity.findViewById(R.id.recy_one);
        waitUntil(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 2);
        home.scrollToPosition(1);
        // The wait needs both the view and its listener, so binding with a single diy entry must
        // still wire up the click.
        waitUntil(() -> activity.findViewById(R.id.iv_broad3) != null && activity.findViewById(R.id.iv_broad3).hasOnClickListeners());

        // Two pause/resume cycles still leave exactly one receiver, so each registration on resume
        // must be matched by one removal on pause.
        controller.pause().resume().pause().resume();
        assertEquals(1, popReceivers(activity));
        controller.pause();
        assertEquals(0, popReceivers(activity));
    }

    private static int popReceivers(MainActivity activity) {
        int count = 0;
        // Counts registered receivers whose filter has the "show.pop" action.
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            count += receiver.intentFilter.hasAction("show.pop") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void fromMinus100ShowsCart() throws Exception {
        // A logged-in user is needed for the cart to load.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        // The line's quantity of 2 appears as "x2" in the cart.
        cart("12", "0", "3104", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", -100);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        assertCartShown(activity);

        // back to 首页, then a goods screen starts the (singleTask) MainActivity again with "from" = -100
        activity.findViewById(R.id.rb_main_home).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof OneFragment);
        // newIntent delivers the intent to the same running instance, as a singleTask activity
        // would receive it, so the switch back to the cart is done for a reused instance.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", -100));
        assertCartShown(activity);
    }

    private void assertCartShown(MainActivity activity) throws Exception {
        final ViewGroup tabs = activity.findViewById(R.id.fl_main);
        waitUntil(() -> shown(tabs).contains("美孚1号 全合成机油 5W-30 4L"));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_main_gwc)).isChecked());
        assertEquals("one tab shown", 1, tabs.getChildCount());
        Fragment shownTab = activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // The cart fragment must be both current in fl_main and visible.
        assertTrue(String.valueOf(shownTab), shownTab instanceof GouWuFragment && shownTab.isVisible());
        List<String> texts = shown(tabs);
        assertTrue(texts.toString(), texts.contains("购物车") && texts.contains("盘龙汽车服务中心") && texts.contains("x2"));
    }
}
