/*
 * Drives the favourites screen of UserID 1700 against the test server's favourites table. @Before
 * opens the screen and waits for both seeded rows, three texts each; the tests then open a row's
 * goods and remove rows. A removal is refused when the server row is already gone, and the list
 * then stays as it was. A pause and resume shows what the server holds by then.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.ScManager.ScActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏: user 1's favourites (seed 1701 米其林, then 1700 美孚), open one, remove them. */
public class ScActivityTest extends AppTest {

    /**
     * Kept so the removal test can pause and resume this same activity instead of building a new
     * one.
     */
    private ActivityController<ScActivity> controller;
    private ScActivity sc;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        MyApp.sp.edit().putString("UserID", "1700").commit();
        controller = Robolectric.buildActivity(ScActivity.class).setup();
        sc = controller.get();
        list = sc.findViewById(R.id.recy_sc);
        waitUntil(() -> shown(list).equals(Arrays.asList("米其林 浩悦轮胎", "￥599.0", "取消收藏", "美孚1号 全合成机油", "￥399.0", "取消收藏")));
    }

    @Test
    public void opensAFavouritesGoods() {
        // Child 1 is the second row, whose goods id 1233 and type 0 are handed to the detail
        // screen.
        list.getChildAt(1).findViewById(R.id.epty_view).performClick();
        Intent next = shadowOf(sc).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1233", next.getStringExtra("godsId"));
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void removesFavouritesUntilTheListIsEmpty() throws Exception {
        Map<String, Object> mobil = server.store.find("favourites", "id", "1700");
        // 1701 already gone on the server: refused, the rows stay
        server.store.table("favourites").remove(server.store.find("favourites", "id", "1701"));
        list.getChildAt(0).findViewById(R.id.tv_cancle_sc).performClick();
        waitUntil(() -> shown(sc.getWindow().getDecorView()).contains("网络异常"));
        // The refused removal leaves both rows in the adapter.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.tv_cancle_sc).performClick();
        // With 1701 already deleted, removing 1700 empties the server table, and the screen then
        // swaps its list for the empty text.
        waitUntil(() -> sc.findViewById(R.id.tv_empty_sc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertNull(server.store.find("favourites", "id", "1700"));

        // favourited again elsewhere: shown on coming back
        server.store.table("favourites").add(mobil);
        // The re-added row must appear after this pause and resume, with no new activity built.
        controller.pause().resume();
        waitUntil(() -> list.getVisibility() == View.VISIBLE && shown(list).contains("美孚1号 全合成机油"));
        assertEquals(View.GONE, sc.findViewById(R.id.tv_empty_sc).getVisibility());
    }
}
