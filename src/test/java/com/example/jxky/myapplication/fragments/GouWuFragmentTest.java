/*
 * Exercises the cart tab of MainActivity against the test server. Cart lines are put in the store,
 * and the tab is reloaded by pausing and resuming the activity. The test then edits quantities,
 * deletes a line, settles a group and finally makes a save fail. The store maps returned by cart()
 * are read back to see what each save wrote, and line() reaches a row inside a group through the
 * nested RecyclerViews.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab: groups by shop and pay type with their totals, the empty hint, quantities edited
 * (never below 1) and saved, a line deleted (unsaved edits kept), a group settled to its order
 * screen, a failed save told.
 */
public class GouWuFragmentTest extends CheckoutTest {

    @Test
    public void cartGroupsEditsDeletesAndSettles() throws Exception {
        // The tab under fl_main is the cart here, and with no lines yet it shows its empty hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", -100);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        final View tab = activity.findViewById(R.id.fl_main);
        waitUntil(() -> tab.findViewById(R.id.tv_empty_gwc).getVisibility() == View.VISIBLE);

        Map<String, Object> oil = cart("12", "0", "3104", 1);
        Map<String, Object> filter = cart("12", "0", "3107", 2);
        Map<String, Object> wax = cart("1", "1", "3101", 1);
        // The lines are added after the first load, so the pause and resume is what makes the tab
        // show them.
        controller.pause().resume();
        waitUntil(() -> shown(tab).contains("盘龙汽车服务中心"));
        List<String> texts = shown(tab);
        assertEquals("the empty hint is hidden again", View.GONE, tab.findViewById(R.id.tv_empty_gwc).getVisibility());
        assertTrue(texts.toString(), texts.contains("优途车服自营店") && texts.contains("合计: ￥477.0")
                && texts.contains("合计: 680.0分") && texts.contains("680积分") && texts.contains("￥39.0"));

        click(tab, "编辑");
        // The first line has quantity 1, so minus leaves it at 1; plus takes the second line from
        // 2 to 3.
        line(tab, 0, 0).findViewById(R.id.ib_sub).performClick();
        line(tab, 0, 1).findViewById(R.id.ib_add).performClick();
        // Idling runs the posted updates before the numbers are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) line(tab, 0, 0).findViewById(R.id.tv_bigshopcar_show_num)).getText().toString());
        assertEquals("3", ((TextView) line(tab, 0, 1).findViewById(R.id.tv_bigshopcar_show_num)).getText().toString());
        click(tab, "完成");
        // Compared as Long, so the store must hold 3 as a Long; an Integer 3 would never match.
        waitUntil(() -> Long.valueOf(3).equals(filter.get("number")));
        assertEquals(1L, ((Number) oil.get("number")).longValue());

        // a quantity changed, then another line deleted: the reload keeps the unsaved change
        click(tab, "编辑");
        line(tab, 0, 0).findViewById(R.id.ib_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the shop-1 group's only line reloads the cart, and the oil line must still show
        // its unsaved 2.
        line(tab, 1, 0).findViewById(R.id.iv_shopcar_delete).performClick();
        waitUntil(() -> ((RecyclerView) tab.findViewById(R.id.recy_gwc)).getChildCount() == 1);
        assertNull(server.store.find("carts", "id", wax.get("id")));
        assertEquals("2", ((TextView) line(tab, 0, 0).findViewById(R.id.tv_bigshopcar_show_num)).getText().toString());
        click(tab, "完成");
        waitUntil(() -> Long.valueOf(2).equals(oil.get("number")));

        ((RecyclerView) tab.findViewById(R.id.recy_gwc)).getChildAt(0).findViewById(R.id.tv_bigshopcar_tellment).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PtOrderActivity.class.getName(), next.getComponent().getClassName());
        // Each extra lists the lines in order with a trailing comma: the oil line, then the filter
        // line, with their saved quantities 2 and 3.
        assertEquals(oil.get("id") + "," + filter.get("id") + ",", next.getStringExtra("car_id"));
        assertEquals("2,3,", next.getStringExtra("num"));
        assertEquals("3104,3107,", next.getStringExtra("pro_id"));
        assertEquals("12,12,", next.getStringExtra("shopid"));
        assertEquals("0", next.getStringExtra("iscar"));

        url.baseUrl = "http://127.0.0.1:1/";  // nothing listens there: the save fails
        click(tab, "编辑");
        // Entering and leaving edit mode starts a save, which now fails.
        click(tab, "完成");
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The line'th row of the group'th shop group. */
    private static View line(View tab, int group, int line) {
        RecyclerView groups = tab.findViewById(R.id.recy_gwc);
        // Only laid-out children are reachable, so both the group and the line must be on screen.
        return ((RecyclerView) groups.getChildAt(group).findViewById(R.id.recy_gwc_inner)).getChildAt(line);
    }
}
