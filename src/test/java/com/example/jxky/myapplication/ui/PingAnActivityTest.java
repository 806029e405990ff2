/*
 * Exercises PingAnActivity, a points shop with a goods tab (rb_dh) and a packages tab (rb_tc), on
 * a tall screen so long lists lay out in full. The goods test follows a tap into the started
 * GodsXqActivity intent. The package tests sign in as user 1, tick check boxes in package rows and
 * read the total in tv_pa_hj, then check the cart rows the server stored after 提交. Rows are found
 * by their shown text through the private box helpers.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.jxky.myapplication.uis_function.ServiceScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banner 82: points goods by category, and the points packages for my car put into the cart. */
@Config(qualifiers = "w360dp-h2000dp")
public class PingAnActivityTest extends ServiceScreens {

    @Test
    public void showsThePointsGoodsByCategory() throws Exception {
        PingAnActivity pingan = Robolectric.buildActivity(PingAnActivity.class).setup().get();
        View screen = pingan.getWindow().getDecorView();
        waitUntil(() -> shown(screen).containsAll(Arrays.asList("汽车养护", "美容用品", "壳牌 喜力HX7 半合成机油", "2190 积分")));
        tap(screen, "壳牌 喜力HX7 半合成机油");
        Intent detail = shadowOf(pingan).getNextStartedActivity();
        assertEquals(GodsXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1234", detail.getStringExtra("godsId"));
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void putsThePackageChosenForMyCarWithItsAddOnIntoTheCart() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").commit();
        ActivityController<PingAnActivity> controller = Robolectric.buildActivity(PingAnActivity.class).setup();
        PingAnActivity pingan = controller.get();
        View screen = pingan.getWindow().getDecorView();
        TextView total = pingan.findViewById(R.id.tv_pa_hj);
        // The tab needs a signed-in user. With UserID 1 set above it loads that user's packages.
        // Without it, as sendsAUserToLogInThenToAddACar shows, it starts the login screen.
        pingan.findViewById(R.id.rb_tc).performClick();
        // the 大众's packages: 0W-30 fits other brands; 磁护 has no add-on card
        waitUntil(() -> shown(screen).containsAll(Arrays.asList("极护套餐", "磁护套餐", "嘉护套餐", "极护 5W-30 4L", "嘉护 10W-40 1L")));
        assertTrue(!shown(screen).contains("极护 0W-30 4L"));
        assertEquals(Arrays.asList("极护配套 机油格", "嘉护配套 机油格"), addOns(screen));
        tap(screen, "提交");
        // Submitting with nothing ticked is refused with a toast.
        assertEquals("您还没有选择套餐", ShadowToast.getTextOfLatestToast());

        box(screen, "极护 5W-30 4L").performClick();
        assertEquals("4180", total.getText().toString());
        // a look at the goods' detail and back: the packages come again with nothing ticked
        tap(screen, "详情");
        assertEquals(GodsXqActivity.class.getName(), shadowOf(pingan).getNextStartedActivity().getComponent().getClassName());
        // Pause, stop, restart, start and resume replay a return from the detail screen. The total
        // dropping back to 0 shows the ticks were cleared by the reload.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "0".equals(total.getText().toString()));

        box(screen, "极护 5W-30 4L").performClick();
        // the rows bound again, as after a scroll: ticking another 极护 item still unticks the first
        ((BaseAdapter) ((ListView) pingan.findViewById(R.id.lv_jftc)).getAdapter()).notifyDataSetChanged();
        waitUntil(() -> true);
        box(screen, "极护 5W-40 4L").performClick();
        box(screen, "嘉护 10W-40 1L").performClick();
        // 4760 covers one 极护 item, 5W-40 in place of 5W-30, plus the 嘉护 item.
        assertEquals("4760", total.getText().toString());
        tap(screen, "提交");
        waitUntil(() -> pingan.getSupportFragmentManager().findFragmentByTag("paTc") != null);
        List<Map<String, Object>> cart = server.store.all("carts", "userid", "1");
        List<Object> added = new ArrayList<>();
        // Only the newest four cart rows are compared, so rows user 1 already had do not matter.
        // Four ids for two ticked items match the two packages that show an add-on card.
        for (Map<String, Object> row : cart.subList(cart.size() - 4, cart.size())) {
            added.add(row.get("pro_id"));
        }
        assertEquals(Arrays.asList("1825", "1833", "1828", "1834"), added);
        tap(pingan.getSupportFragmentManager().findFragmentByTag("paTc").getView(), "确定");
        Intent main = shadowOf(pingan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(-100, main.getIntExtra("from", 0));

        pingan.findViewById(R.id.rb_dh).performClick();
        assertEquals(View.GONE, pingan.findViewById(R.id.ll_pa_submit).getVisibility());
    }

    @Test
    @Config(qualifiers = "w320dp-h2000dp", fontScale = 1.3f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keepsOneItemAPackageWhenItsListScrolls() throws Exception {
        // a small phone with large text: a package's list shows two of its three items at a time
        MyApp.sp.edit().putString("UserID", "1").commit();
        PingAnActivity pingan = Robolectric.buildActivity(PingAnActivity.class).setup().get();
        View screen = pingan.getWindow().getDecorView();
        TextView total = pingan.findViewById(R.id.tv_pa_hj);
        pingan.findViewById(R.id.rb_tc).performClick();
        waitUntil(() -> shown(screen).contains("极护 0W-40 4L"));
        ListView outer = pingan.findViewById(R.id.lv_jftc);
        box(screen, "极护 0W-40 4L").performClick();
        // scrolled down, the first item's row is used again for the third
        ((ListView) outer.getChildAt(0).findViewById(R.id.lv_jftc_inner)).scrollListBy(200);
        // Scrolling alone changes nothing: the total still holds 0W-40's 4680.
        assertEquals("4680", total.getText().toString());
        box(screen, "极护 5W-30 4L").performClick();
        // Ticking 5W-30 replaces 0W-40 rather than adding to it: the total is 4180, not 4680 plus
        // 4180.
        assertEquals("4180", total.getText().toString());
        // bound again, the list starts at the top with the ticked item out of sight
        ((BaseAdapter) outer.getAdapter()).notifyDataSetChanged();
        waitUntil(() -> true);
        box(screen, "极护 0W-40 4L").performClick();
        // 4680 again rather than a sum, so ticking 0W-40 unticked 5W-30 even though 5W-30's row
        // was out of sight.
        assertEquals("4680", total.getText().toString());
    }

    @Test
    public void sendsAUserToLogInThenToAddACar() throws Exception {
        // With no cars on the server, a signed-in user gets the add-a-car prompt instead of
        // packages.
        server.store.table("cars").clear();
        PingAnActivity pingan = Robolectric.buildActivity(PingAnActivity.class).setup().get();
        pingan.findViewById(R.id.rb_tc).performClick();
        // Without a UserID the packages tab starts the login screen.
        assertEquals(PALoginActivity.class.getName(), shadowOf(pingan).getNextStartedActivity().getComponent().getClassName());

        MyApp.sp.edit().putString("UserID", "1").commit();
        pingan.findViewById(R.id.rb_tc).performClick();
        waitUntil(() -> shown(pingan.getWindow().getDecorView()).contains("您需要添加车型才能为您推荐合适的套餐"));
        // The screen falls back to the goods radio button and hides the submit bar.
        assertTrue(((android.widget.RadioButton) pingan.findViewById(R.id.rb_dh)).isChecked());
        assertEquals(View.GONE, pingan.findViewById(R.id.ll_pa_submit).getVisibility());
        pingan.findViewById(R.id.tv_tc_car_add).performClick();
        assertEquals(CarMangerActivity.class.getName(), shadowOf(pingan).getNextStartedActivity().getComponent().getClassName());
    }

    /** The check box of the row that shows the text. */
    private static CheckBox box(View screen, String text) {
        View row = find(screen, text);
        // Climbs parent by parent until an ancestor holds any check box, then takes the first box
        // found depth-first under it. The text must therefore sit closer to its own row's box than
        // to any other row's box.
        while (box(row) == null) {
            row = (View) row.getParent();
        }
        return box(row);
    }

    /** The first check box under the view (the rows' boxes take their positions as ids). */
    private static CheckBox box(View view) {
        // Searches depth-first in child order, so the box earliest in the hierarchy wins; returns
        // null when neither the view nor its descendants hold one.
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = box(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Keeps the shown texts that end in 机油格, in the order shown() returns them, so the assertion
     * checks both which packages carry an add-on card and in what order.
     */
    private static List<String> addOns(View screen) {
        List<String> out = new java.util.ArrayList<>();
        for (String text : shown(screen)) {
            if (text.endsWith("机油格")) {
                out.add(text);
            }
        }
        return out;
    }
}
