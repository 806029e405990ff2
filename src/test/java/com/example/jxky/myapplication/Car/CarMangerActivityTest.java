/*
 * Tests the car-management screen against the in-process server. A @Before adds a non-default 奥迪
 * for user 1 beside seed car 1. Each test opens CarMangerActivity, with or without the "from"="me"
 * extra, and waits for the RecyclerView rows. It then drives the rows' checkboxes, delete buttons
 * and clicks, checking both the shown rows and the server's "cars" table. Failures are forced by
 * clearing that table or by pointing url.baseUrl at an unreachable local address, then waiting for
 * the latest toast.
 */
package com.example.jxky.myapplication.Car;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车库管理: user 1's 大众 朗逸 (seed car 1, the default) and an 奥迪 A4L added here. */
public class CarMangerActivityTest extends AppTest {

    /**
     * Server-assigned id of the car added by addAnAudi; each further call overwrites it, so it
     * holds the newest one.
     */
    private String audi;

    @Before
    public void addAnAudi() {
        // The screen lists this user's cars; commit() writes at once, so the id is in place before
        // any activity is built.
        MyApp.sp.edit().putString("UserID", "1").commit();
        Map<String, Object> car = new HashMap<>();
        // Flat pairs: even indexes are column names and odd ones their values; is_default "0"
        // keeps seed car 1 as the default.
        String[] fields = {"userid", "1", "car_pp", "1", "car_cx", "11", "car_pl", "111", "car_nf", "1111", "car_pz", "11111", "is_default", "0"};
        for (int i = 0; i < fields.length; i += 2) {
            car.put(fields[i], fields[i + 1]);
        }
        // insert returns the stored row, including its generated id.
        audi = (String) server.store.insert("cars", car).get("id");
    }

    @Test
    public void managesTheDefaultAndDeletes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMangerActivity.class).putExtra("from", "me");
        CarMangerActivity garage = Robolectric.buildActivity(CarMangerActivity.class, intent).setup().get();
        final RecyclerView list = garage.findViewById(R.id.recy_manager);
        // Both rows must be bound with 大众 on top before the checkbox state can be checked.
        waitUntil(() -> list.getChildCount() == 2 && "大众".equals(title(list, 0)));
        assertTrue(checkBox(list, 0).isChecked());
        // The default's checkbox is checked but disabled, so tapping it cannot unset the only
        // default.
        assertFalse(checkBox(list, 0).isEnabled());
        assertFalse(checkBox(list, 1).isChecked());

        // Making the 奥迪 the default reloads the list with it in row 0 and sets is_default to "1"
        // on the server.
        checkBox(list, 1).performClick();
        waitUntil(() -> "奥迪".equals(title(list, 0)));
        assertEquals("1", server.store.find("cars", "id", audi).get("is_default"));
        assertTrue(checkBox(list, 0).isChecked());

        // Row 1 is now the 大众, seed car 1, so its delete removes id "1"; the wait needs both the
        // toast and the adapter count dropping to one.
        list.getChildAt(1).findViewById(R.id.tv_ck_delete).performClick();
        waitUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertNull(server.store.find("cars", "id", "1"));

        // a car already gone on the server is refused
        server.store.table("cars").clear();
        // The server no longer has this car, and the screen answers with the same toast it gives
        // for an unreachable server.
        list.getChildAt(0).findViewById(R.id.tv_ck_delete).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void picksACarForTheCaller() throws Exception {
        // Without the extra, even the non-default row's checkbox is disabled, as the next
        // assertion checks.
        CarMangerActivity garage = Robolectric.buildActivity(CarMangerActivity.class).setup().get();
        final RecyclerView list = garage.findViewById(R.id.recy_manager);
        waitUntil(() -> list.getChildCount() == 2);
        assertFalse(checkBox(list, 1).isEnabled());

        // The row click finishes the screen at once with RESULT_OK and the chosen car's bean under
        // "bean".
        list.getChildAt(1).performClick();
        assertTrue(garage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(garage).getResultCode());
        BaseDataListBean.DataBean car = (BaseDataListBean.DataBean) shadowOf(garage).getResultIntent().getSerializableExtra("bean");
        assertEquals("奥迪", car.getQ());
        assertEquals("奥迪A4L", car.getW());
        // The server's default changes only after the result is set, so it is waited for rather
        // than asserted.
        waitUntil(() -> "1".equals(server.store.find("cars", "id", audi).get("is_default")));
    }

    @Test
    public void everyCarButTheDefaultCanBeMadeDefault() throws Exception {
        // Six more cars make eight rows, enough that scrolling reuses row views.
        for (int i = 0; i < 6; i++) {
            addAnAudi();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMangerActivity.class).putExtra("from", "me");
        final RecyclerView list = Robolectric.buildActivity(CarMangerActivity.class, intent).setup().get().findViewById(R.id.recy_manager);
        waitUntil(() -> list.getChildCount() > 1);
        // scrolled down, the default car's row is used again for later ones
        for (int step = 0; step < 30; step++) {
            // 30 steps of 50 px each. After every step, each attached row must be either adapter
            // position 0, the default, or have an enabled checkbox, so a reused row must not keep
            // the default's disabled state.
            list.scrollBy(0, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                assertTrue(list.getChildAdapterPosition(list.getChildAt(i)) == 0 || checkBox(list, i).isEnabled());
            }
        }
    }

    @Test
    public void tellsOfAFailedDefaultOrReload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarMangerActivity.class).putExtra("from", "me");
        ActivityController<CarMangerActivity> controller = Robolectric.buildActivity(CarMangerActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.recy_manager);
        waitUntil(() -> list.getChildCount() == 2);
        // Every later request fails, so setting the default ends in the network-error toast.
        url.baseUrl = "http://127.0.0.1:1/";
        checkBox(list, 1).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast, so the next wait passes only on a new one, raised by the
        // reload that pause and resume bring.
        ShadowToast.reset();
        controller.pause().resume();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The index is of attached children, not adapter positions; the two differ once the list has
     * scrolled.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_ck_manager_title)).getText().toString();
    }

    /** The row's checkbox (the screen sets its id to the row position). */
    private static CheckBox checkBox(RecyclerView list, int row) {
        // The checkbox is found by type, since its id changes with the row.
        return find(list.getChildAt(row));
    }

    /**
     * Depth-first; returns the first CheckBox under the view, or null. Unlike AppTest.find, it
     * does not skip hidden views.
     */
    private static CheckBox find(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
