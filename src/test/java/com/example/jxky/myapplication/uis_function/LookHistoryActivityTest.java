/*
 * Shows a user's viewed goods grouped by day in a RecyclerView. Each group row holds an inner
 * RecyclerView of goods, and row reaches a goods row by group position and inner child index. The
 * test checks the grouping and texts, that the dividers stay at two after a rebind and that a row
 * opens the goods detail. It then checks that deleting a day's last goods removes the day, and
 * that a delete the server refuses leaves the list as it was.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.LookHistory.LookHistoryActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 浏览纪录: user 1's viewed goods by day, newest first; open one, delete them. */
public class LookHistoryActivityTest extends AppTest {

    @Test
    public void groupsByDayOpensAndDeletes() throws Exception {
        // History is read for user 1700.
        MyApp.sp.edit().putString("UserID", "1700").commit();
        LookHistoryActivity history = Robolectric.buildActivity(LookHistoryActivity.class).setup().get();
        final RecyclerView days = history.findViewById(R.id.recy_lookhistory);
        // Two day groups are expected, but only the first is laid out, so only its date and two
        // goods appear in the shown texts.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2 && shown(days).equals(Arrays.asList(
                "2024-06-04", "米其林 浩悦轮胎", "￥ 599.0", "市场价：￥699.0", "删除", "查看详情",
                "博世 机油滤清器", "￥ 39.0", "市场价：￥49.0", "删除", "查看详情")));

        // a row bound again keeps its two dividers
        days.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // A rebind must not add dividers again, so the inner list still has exactly two
        // decorations.
        assertEquals(2, ((RecyclerView) days.getChildAt(0).findViewById(R.id.recy_inner)).getItemDecorationCount());

        // The second goods of the first day is 博世 机油滤清器, and its detail link opens goods 1235.
        row(days, 0, 1).findViewById(R.id.tv_lohistroy_go_xq).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1235", next.getStringExtra("godsId"));
        assertEquals("0", next.getStringExtra("type"));

        // The second day is scrolled into view so its views exist for row.
        days.scrollToPosition(1);
        waitUntil(() -> shown(days).containsAll(Arrays.asList("2024-06-03", "龟牌 硬壳蜡", "￥ 68.0", "市场价：￥88.0")));
        row(days, 1, 0).findViewById(R.id.tv_delete_lkhistory).performClick();
        // Deleting the second day's only goods removes the whole day, so the group count drops
        // from 2 to 1.
        waitUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()) && days.getAdapter().getItemCount() == 1);
        // The history row with id 1710 is removed from the store.
        assertNull(server.store.find("history", "id", "1710"));

        // a row already gone on the server is refused
        server.store.table("history").clear();
        row(days, 0, 0).findViewById(R.id.tv_delete_lkhistory).performClick();
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused delete, the group count stays at 1.
        assertEquals(1, days.getAdapter().getItemCount());
    }

    private static View row(RecyclerView days, int day, int goods) {
        // findViewHolderForAdapterPosition returns null for a group that is not laid out, and the
        // chained itemView then throws.
        View group = days.findViewHolderForAdapterPosition(day).itemView;
        // goods indexes the inner list's laid-out children, not its adapter positions.
        return ((RecyclerView) group.findViewById(R.id.recy_inner)).getChildAt(goods);
    }
}
