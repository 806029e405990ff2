/*
 * Runs the two coupon screens under Robolectric against the test server that CheckoutTest
 * supplies, and reads what the lists show through inherited helpers. The lists fill
 * asynchronously, so each check first waits for a known coupon title to appear and only then
 * asserts on the rest. The state test edits a coupon row in the server store, then pauses and
 * resumes the activity to make it reload. The picker test binds one hand-made view holder twice,
 * imitating RecyclerView reusing a row.
 */
package com.example.jxky.myapplication.yhq;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My coupons by tab: unused, used, expired; a reload keeps the selected tab's list. The coupon
 * picker (Yhq2Activity): a reused row takes the background of the coupon it shows.
 */
public class YhqActivityTest extends CheckoutTest {

    @Test
    public void myCouponsByState() throws Exception {
        ActivityController<YhqActivity> controller = Robolectric.buildActivity(YhqActivity.class).setup();
        YhqActivity activity = controller.get();
        final View list = activity.findViewById(R.id.recy_yhq1);
        // This title belongs to the first tab, so its arrival shows that the first load is on
        // screen.
        waitUntil(() -> shown(list).contains("保养满300减30"));
        List<String> texts = shown(list);
        // The whole text list is the failure message, so a failed check prints everything that was
        // shown.
        assertTrue(texts.toString(), texts.contains("全场满500减50") && texts.contains("￥15.0") && texts.contains("满100.0元可用")
                && texts.contains("有效期至:2024-01-01－2099-12-31"));
        // Titles from the used and expired tabs must not show up on the first tab.
        assertFalse(texts.contains("洗车满50减10") || texts.contains("新春满100减20"));

        TabLayout tabs = activity.findViewById(R.id.tab_yhq);
        tabs.getTabAt(1).select();
        waitUntil(() -> shown(list).contains("洗车满50减10"));
        // The used tab must hold exactly one row, not merely contain the expected one.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        waitUntil(() -> shown(list).contains("新春满100减20"));

        // back on the screen after the 满500 coupon ran out: the expired tab stays, with it added
        server.store.find("coupons", "id", "1500").put("end_time", "2024-12-31 23:59:59");
        // Pausing then resuming is what triggers the reload. No tab is reselected, so the expired
        // tab (index 2) must still decide what the list shows.
        controller.pause().resume();
        waitUntil(() -> shown(list).contains("全场满500减50"));
        assertTrue(shown(list).contains("新春满100减20"));
        // The first tab's coupon stays absent, which shows that the reload kept index 2 and did
        // not fall back to tab 0.
        assertFalse(shown(list).contains("保养满300减30"));
    }

    @Test
    public void pickerRowReusedForAUsableCouponLosesTheGrey() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Yhq2Activity.class).putExtra("pro_id", "3104").putExtra("num", "1");
        View root = Robolectric.buildActivity(Yhq2Activity.class, intent).setup().get().getWindow().getDecorView();
        waitUntil(() -> find(root, "全场满500减50") != null && find(root, "保养满300减30") != null);
        RecyclerView list = root.findViewById(R.id.recy_yhp);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made outside the list, so binding it twice acts like a recycled row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(root, "全场满500减50")));  // unusable: grey
        // Rebinding the same holder to a usable coupon must replace the background left by the
        // first bind.
        adapter.bindViewHolder(holder, list.getChildAdapterPosition(row(root, "保养满300减30")));
        // Robolectric's shadow drawable reports the resource the background was loaded from.
        assertEquals(R.drawable.coupon_bg_notused,
                shadowOf(holder.itemView.findViewById(R.id.rl_yhq_parent).getBackground()).getCreatedFromResId());
    }
}
