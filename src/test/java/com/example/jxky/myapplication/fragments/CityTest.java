/*
 * Checks the home screen's city choice. Tapping the city label starts the city list for a result,
 * which the test runs as its own Robolectric activity: it jumps by letter, searches, picks a row
 * and hands the picker's result back to the home, which shows and saves the city.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MainActivity;
import com.lljjcoder.style.citylist.CityListSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's city: picked in the city list (letter bar, search), saved as "city" and shown. */
public class CityTest extends AppTest {

    // a short screen, so that the ten cities' list can scroll to a letter
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void pickedCityIsSavedAndShown() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_city).performClick();
        // The intent is kept. The picker is built from it, and passing the same intent to
        // receiveResult ties the result to the home's request.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(CityListSelectActivity.class, pick).setup().get();
        View screen = picker.getWindow().getDecorView();
        ListView cities = find(screen, ListView.class);
        assertEquals("北京市", ((TextView) cities.getChildAt(0)).getText().toString());

        // the letter bar: G jumps to 广州市, the first city under G
        ArrayList<View> letter = new ArrayList<>();
        screen.findViewsWithText(letter, "G", View.FIND_VIEWS_WITH_TEXT);
        letter.get(0).performClick();
        // The scroll is animated, so the test waits until index 3 is the first visible position
        // before reading that row.
        waitUntil(() -> cities.getFirstVisiblePosition() == 3);
        assertEquals("广州市", ((TextView) cities.getChildAt(0)).getText().toString());

        find(screen, EditText.class).setText("曲");
        // One match in the adapter and one row laid out, so performItemClick(0) hits 曲靖市.
        waitUntil(() -> cities.getCount() == 1 && cities.getChildCount() == 1);
        shadowOf(cities).performItemClick(0);
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("曲靖市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // The city is also written to the shared preferences under "city".
        assertEquals("曲靖市", MyApp.sp.getString("city", ""));
    }

    /** The first view of the type under the view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, parent before children: the view itself wins, then each child's
        // subtree in order, and the result is null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
