/*
 * Drives the car screens against the in-process server as user 1. Car2Activity gets the extras
 * ChooseCarActivity would pass and three row taps, then the server's cars table and a fresh garage
 * are checked. The year change through ComInforActivity is walked by hand, with the picker's
 * result fed back via receiveResult. ChooseCarActivity's brand list and series drawer are checked
 * with the network unreachable. Rows are found by their text and clicked through their nearest
 * ancestor that has a click listener.
 */
package com.example.jxky.myapplication.Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Constants;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The garage: adding a car through Car2Activity's three pages, and changing a car's year. */
public class CarTest extends AppTest {

    @Before
    public void logIn() {
        // Login state as the app keeps it, committed before any activity reads it.
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    @Test
    public void addsACarThroughTheThreePages() throws Exception {
        // as ChooseCarActivity starts it for 大众 朗逸
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Car2Activity.class)
                .putExtra("carName", "大众").putExtra("mz", "D").putExtra("cxId", "3").putExtra("plId", "31");
        Car2Activity car2 = Robolectric.buildActivity(Car2Activity.class, intent).setup().get();
        // Each tap loads the next page, so clickRow waits for the next text to appear; the screen
        // finishing after the third tap means the car was sent.
        clickRow(car2, "1.4T");
        clickRow(car2, "2020");
        clickRow(car2, "280TSI DSG舒适版");
        waitUntil(car2::isFinishing);

        // The asserted codes nest: car_pl "312", car_nf "3122" and car_pz "31221" each extend the
        // one before.
        Map<String, Object> car = server.store.find("cars", "car_pz", "31221");
        assertNotNull(car);
        assertEquals("1", car.get("userid"));
        assertEquals("312", car.get("car_pl"));
        assertEquals("3122", car.get("car_nf"));

        final Activity garage = Robolectric.buildActivity(CarMangerActivity.class).setup().get();
        final View shownGarage = garage.getWindow().getDecorView();
        // Seed car plus the new one make two rows, and the new car's engine and year texts must
        // show.
        waitUntil(() -> rows(garage) == 2 && shown(shownGarage).containsAll(Arrays.asList("1.4T", "2020年产")));
    }

    @Test
    public void changesACarsYear() throws Exception {
        ActivityController<CarMangerActivity> garageController = Robolectric.buildActivity(CarMangerActivity.class).setup();
        final CarMangerActivity garage = garageController.get();
        // Seed car 1 reads 2019年产 before the edit; row 0's update button then starts
        // ComInforActivity.
        waitUntil(() -> shown(garage.getWindow().getDecorView()).contains("2019年产"));
        ((RecyclerView) garage.findViewById(R.id.recy_manager)).getChildAt(0).findViewById(R.id.tv_ck_update).performClick();

        // Robolectric starts no activity by itself, so each started intent is taken from the
        // shadow and built here.
        ComInforActivity edit = Robolectric.buildActivity(ComInforActivity.class, shadowOf(garage).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.rl_cominfor_nf).performClick();
        Intent forYear = shadowOf(edit).getNextStartedActivity();
        ComInfor2Activity years = Robolectric.buildActivity(ComInfor2Activity.class, forYear).setup().get();
        clickRow(years, "2020");
        assertTrue(years.isFinishing());
        // Hands the picker's result to the edit screen as onActivityResult would, which sets its
        // year text.
        shadowOf(edit).receiveResult(forYear, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());
        assertEquals("2020", ((TextView) edit.findViewById(R.id.tv_cominfor_nf)).getText().toString());

        edit.findViewById(R.id.btn_cominfor_save).performClick();
        waitUntil(edit::isFinishing);
        // Saving writes the 2020 code to car_nf and leaves car_pz empty.
        assertEquals("3112", server.store.find("cars", "id", "1").get("car_nf"));
        assertNull(server.store.find("cars", "id", "1").get("car_pz"));

        // Pause then resume makes the garage reload and show the new year.
        garageController.pause().resume();
        waitUntil(() -> shown(garage.getWindow().getDecorView()).contains("2020年产"));
    }

    @Test
    public void aSeriesAnswerThatFailsClosesTheDrawer() throws Exception {
        ChooseCarActivity choose = Robolectric.buildActivity(ChooseCarActivity.class).setup().get();
        DrawerLayout drawer = choose.findViewById(R.id.drawerLayout);
        RecyclerView brands = choose.findViewById(R.id.reclview_car);
        // Waits until the brands are loaded; opening a brand slides the series drawer in from the
        // END edge.
        waitUntil(() -> brands.getChildCount() > 1);
        brands.getChildAt(1).performClick();  // 奥迪
        waitUntil(() -> slid(drawer) && drawer.isDrawerOpen(Gravity.END));
        // a shortcut brand with the network down: 奥迪's series are not left to pick under 宝马
        url.baseUrl = "http://127.0.0.1:1/";
        // tap idles the looper after the click; the failed series request must close the drawer
        // and raise the toast.
        tap(find(brands, "宝马"));
        waitUntil(() -> slid(drawer) && !drawer.isDrawerVisible(Gravity.END));
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollsTheBrandsScreenBeforeTheBrandsAreIn() throws Exception {
        // With no brand list cached and the server unreachable, the adapter keeps one item, and
        // scrolling must not throw.
        Constants.CarList = null;
        url.baseUrl = "http://127.0.0.1:1/";
        RecyclerView brands = Robolectric.buildActivity(ChooseCarActivity.class).setup().get().findViewById(R.id.reclview_car);
        // Waits until the failed request is handled, so the scroll follows it.
        answered();
        brands.smoothScrollBy(0, 100);
        assertEquals(1, brands.getAdapter().getItemCount());
    }

    /** Moves the drawer's slide on by a frame (Robolectric draws none here). */
    private static boolean slid(DrawerLayout drawer) {
        // Advances the looper clock by one 16 ms frame and runs computeScroll so the slide moves
        // on; returns true so it can head an && in a waitUntil condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        drawer.computeScroll();
        return true;
    }

    /** Waits for a list row showing the text and taps it. */
    private static void clickRow(Activity activity, final String text) throws Exception {
        // One-element array so the lambda can hand the found view back.
        final View[] row = new View[1];
        waitUntil(() -> (row[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View v = row[0];
        // Climbs from the TextView up to the first view with a click listener, taken as the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static int rows(Activity garage) {
        // Counts adapter items, so rows not attached still count.
        return ((RecyclerView) garage.findViewById(R.id.recy_manager)).getAdapter().getItemCount();
    }
}
