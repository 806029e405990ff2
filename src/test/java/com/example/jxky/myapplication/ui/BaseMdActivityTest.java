/*
 * Drives the shop picker (BaseMdActivity) under Robolectric against the test server it inherits
 * from CheckoutTest. It checks filtering by service type, sort order and region, the result intent
 * that 选择 sends back, and the spinner and toast when loads fail or overlap. The private helpers
 * find the shown RecyclerView whose first row holds a given view id, then count its rows, read its
 * shop names or tap a menu choice in it. They scroll row by row because only bound rows have view
 * holders. Results arrive asynchronously, so every check after a tap waits on a condition with
 * waitUntil instead of asserting at once.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jxky.myapplication.CheckoutTest;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop picker: shops by service, sort and region; 选择 returns the shop to the caller. */
public class BaseMdActivityTest extends CheckoutTest {

    @Test
    public void pickShopByServiceSortAndRegion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseMdActivity.class).putExtra("skill", "");
        final BaseMdActivity activity = Robolectric.buildActivity(BaseMdActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // every shop, the first page of ten
        waitUntil(() -> count(root) == 10);

        click(root, "服务类型");
        pick(root, "清洗美容");
        // Picking 清洗美容 reloads the list, which drops from ten shops to the five that offer the
        // service.
        waitUntil(() -> count(root) == 5);
        assertEquals(Arrays.asList("优途车服自营店", "盘龙汽车服务中心", "五华车之家养护店", "官渡速洁美容店", "麒麟汽车服务中心"), shops(root));
        click(root, "推荐排序");
        pick(root, "评分排序");
        // The count stays at five after a sort change, so the wait keys on the third name moving,
        // not on the size.
        waitUntil(() -> shops(root).get(2).equals("麒麟汽车服务中心"));
        assertEquals(Arrays.asList("优途车服自营店", "盘龙汽车服务中心", "麒麟汽车服务中心", "五华车之家养护店", "官渡速洁美容店"), shops(root));
        // 官渡 has no tags: its row shows none of the shop it held before
        assertEquals(0, ((ViewGroup) row(root, "官渡速洁美容店").findViewById(R.id.tag_md)).getChildCount());

        // The region menu opens from the header that shows 云南省, then drills down province, city
        // and district. Only one shop is left in 麒麟区.
        click(root, "云南省");
        pick(root, "云南省");
        pick(root, "曲靖市");
        pick(root, "麒麟区");
        waitUntil(() -> count(root) == 1);
        // Tapping this row's 选择 finishes the picker with RESULT_OK and the shop's mdID and name as
        // extras.
        row(root, "麒麟汽车服务中心").findViewById(R.id.tv_chose_md).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("16", shadowOf(activity).getResultIntent().getStringExtra("mdID"));
        assertEquals("麒麟汽车服务中心", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void failedLoadsCloseTheSpinnerAndSaySo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseMdActivity.class).putExtra("skill", "");
        final View root = Robolectric.buildActivity(BaseMdActivity.class, intent).setup().get().getWindow().getDecorView();
        waitUntil(() -> count(root) == 10);
        // From here every request fails, so the next load-more has to report an error.
        server.stop();
        // Baseline toast count, so the waits below count only toasts raised by this test's failed
        // loads.
        final int toasts = ShadowToast.shownToastCount();
        // load more, at the end of the list
        list(root, R.id.tv_chose_md).smoothScrollToPosition(9);
        // Idling the main looper for five seconds lets the scroll reach the end and trigger the
        // next-page request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
        // After a failure the loading dialog must be closed, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the first page of a new filter
        click(root, "服务类型");
        pick(root, "清洗美容");
        // The failed first page of a new filter adds a second toast, hence toasts + 2.
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadsThatOverlapLeaveNoSpinner() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseMdActivity.class).putExtra("skill", "");
        final View root = Robolectric.buildActivity(BaseMdActivity.class, intent).setup().get().getWindow().getDecorView();
        waitUntil(() -> count(root) == 10);
        // Both filter changes start requests while the server is held back, so the two loads
        // overlap once the lock is released.
        synchronized (server.store) {  // the answers wait until both choices are made
            click(root, "服务类型");
            pick(root, "清洗美容");
            click(root, "推荐排序");
            pick(root, "评分排序");
        }
        waitUntil(() -> count(root) == 5);
        answered();
        // Every dialog shown during the test must be closed, so neither overlapping load may leave
        // its spinner open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** How many shops the list holds. */
    private static int count(View root) {
        RecyclerView shops = list(root, R.id.tv_chose_md);
        // A list that isn't shown or has no rows yet counts as zero, so polling with waitUntil
        // gets a number rather than an exception.
        return shops == null ? 0 : shops.getAdapter().getItemCount();
    }

    /** The names of the shops in the list, in order, scrolling through it. */
    private static List<String> shops(View root) throws Exception {
        List<String> names = new ArrayList<>();
        RecyclerView shops = list(root, R.id.tv_chose_md);
        // Each position is scrolled into view and given an always-true waitUntil before its holder
        // is read. Off-screen positions have no holder, so findViewHolderForAdapterPosition would
        // return null.
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            shops.scrollToPosition(i);
            waitUntil(() -> true);
            View row = shops.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.tv_md_name)).getText().toString());
        }
        // The list is left scrolled to its top again after reading.
        shops.scrollToPosition(0);
        return names;
    }

    /** Taps the choice in the open menu's list, scrolling to it. */
    private static void pick(View root, String place) throws Exception {
        RecyclerView places = list(root, R.id.tv_tag_item);
        // The loop stops as soon as find sees the choice, or after every position has been
        // scrolled to. For example, a district at menu position 12 is found after scrolling to
        // position 12 at the latest.
        for (int i = 0; find(places, place) == null && i < places.getAdapter().getItemCount(); i++) {
            places.scrollToPosition(i);
            waitUntil(() -> true);
        }
        row(places, place).performClick();
        waitUntil(() -> true);
    }

    /** The shown list whose rows hold a view with the id; null if none. */
    private static RecyclerView list(View view, int id) {
        // A RecyclerView matches only if it is shown, has at least one child and that first child
        // contains the id. So the shop list (tv_chose_md) and an open menu (tv_tag_item) are told
        // apart by their row layouts, and hidden or empty lists are skipped.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0
                && ((RecyclerView) view).getChildAt(0).findViewById(id) != null) {
            return (RecyclerView) view;
        }
        // Depth-first search in child order: the first match wins, and a view that is not a
        // ViewGroup ends with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
