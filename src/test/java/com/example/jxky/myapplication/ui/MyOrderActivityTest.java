/*
 * Each test first logs in user 1 and opens 我的订单 with "id" 2. daiFuWuPage finds the ViewPager's
 * page by the tag FragmentPagerAdapter gives a page ("android:switcher:" + pager id + ":" +
 * position). It waits until that page is created and shows the seeded order. The tests check the
 * selected tab and the listed order, and that 完成服务 followed by 确定 sets order 502 to 待评价 and
 * reopens the screen on tab 3.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的订单 opened on 待服务 ("id" = 2) lists user 1's 待服务 order; 完成服务 moves it to 待评价.
 */
public class MyOrderActivityTest extends AppTest {

    private MyOrderActivity activity;

    @Before
    public void openDaiFuWu() {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("id", 2);
        activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The 待服务 page once it shows the seeded 待服务 order (order 502: 精致洗车 + 机油滤清器). */
    private View daiFuWuPage() throws Exception {
        // Position 2 in the pager, matching "id" = 2.
        final String tag = "android:switcher:" + R.id.vp_my_order + ":2";
        waitUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // The page may not exist yet or may still be loading, so the wait checks the fragment,
            // its view and the order text together.
            return page != null && page.getView() != null && shown(page.getView()).contains("精致洗车 五座轿车");
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void id2ShowsDaiFuWu() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tab_my_order);
        // "id" 2 selects tab position 2, which is labelled 待服务.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("待服务", tabs.getTabAt(2).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_my_order)).getCurrentItem());
        List<String> texts = shown(daiFuWuPage());
        assertTrue(texts.toString(), texts.contains("盘龙汽车服务中心") && texts.contains("待服务")
                && texts.contains("博世 机油滤清器 0986AF"));
        assertFalse("the 待付款 order is not listed", texts.contains("美孚1号 全合成机油 5W-30 4L"));
    }

    @Test
    public void finishServiceMovesOrderToDaiPingJia() throws Exception {
        RecyclerView list = daiFuWuPage().findViewById(R.id.recy_daz);
        list.getChildAt(0).findViewById(R.id.tv_finsh_order).performClick();
        // The confirm dialog is committed asynchronously, so the looper is idled before looking it
        // up by its "Order" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Order");
        click(dialog.getView(), "确定");
        waitUntil(() -> activity.isFinishing());

        assertEquals("待评价", server.store.find("orders", "id", "502").get("status"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // After finishing, the screen reopens itself on "id" 3, the 待评价 tab.
        assertEquals(3, next.getIntExtra("id", 0));
    }
}
