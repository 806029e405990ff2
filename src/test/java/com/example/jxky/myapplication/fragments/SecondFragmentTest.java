/*
 * Drives the stores tab of MainActivity against the test server's shops. Before each test the tab
 * is opened and its list holds the first page of ten. The tests pick a service or a sort in the
 * popup wheels, pick a city in the wheel dialog, search, pull the list up for another page, or
 * point url.baseUrl at a dead port. They then read the shop names of the laid-out rows. activity,
 * tab and list are set by openStoresTab and shared by every helper.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_shop.MdActivity;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stores tab: the shops of the chosen region, filtered by service, sorted, searched with
 * further pages, and the city wheel; an empty keyword is refused.
 */
public class SecondFragmentTest extends AppTest {

    /**
     * Set afresh in openStoresTab before every test.
     */
    private MainActivity activity;
    private View tab;
    private RecyclerView list;

    @Before
    public void openStoresTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_main_md).performClick();
        // The stores fragment is found by its tag "tab1" once its radio button is tapped.
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        list = tab.findViewById(R.id.recy_md2);
        // 云南省 (no city chosen yet): the first page of ten
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void filtersByServiceSortsAndOpensAStore() throws Exception {
        choose(R.id.tv_service, 1);  // 车辆救援
        // Service 1 leaves three shops.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        choose(R.id.tv_sort, 1);  // 评分排序
        // by score: 优途车服自营店 5.0, 麒麟汽车服务中心 4.7, 西山路安救援站 4.6
        waitUntil(() -> names().subList(0, 2).equals(Arrays.asList("优途车服自营店", "麒麟汽车服务中心")));
        // A large scroll reaches the bottom, and idling lays out the rows before the last name is
        // read.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("西山路安救援站", names().get(names().size() - 1));
        // Back to the top, so the label and the first row are on screen again.
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("车辆救援", ((TextView) tab.findViewById(R.id.tv_service)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MdActivity.class.getName(), next.getComponent().getClassName());
        // The first row is the top shop by score, so its id "1" and name go to MdActivity.
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("优途车服自营店", next.getStringExtra("name"));
    }

    @Test
    public void aShopWithoutTagsShowsNoneOfAnotherShops() throws Exception {
        choose(R.id.tv_sort, 1);  // 评分排序: 官渡速洁美容店 (no tags) takes a row that showed a 车港 shop
        waitUntil(() -> names().get(0).equals("优途车服自营店"));
        // Scrolling step by step with idles lets rows be recycled, so 官渡速洁美容店 is bound into a
        // holder that showed a tagged shop.
        for (int position = 1; position <= 5; position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(names().indexOf("官渡速洁美容店"));
        // Its tag container must be empty rather than keep the other shop's tags.
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.tag_md)).getChildCount());
    }

    @Test
    public void cityWheelPicksTheCityOfADistrict() throws Exception {
        tab.findViewById(R.id.tv_cityname).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        List<ListView> wheels = listViews(wheel.getWindow().getDecorView());
        // The wheel dialog's ListViews come in tree order: index 1 holds the cities and index 2
        // the districts. Position and id are passed the same value.
        wheels.get(1).performItemClick(null, 2, 2);  // 曲靖市
        wheels.get(2).performItemClick(null, 1, 1);  // 麒麟区
        click(wheel.getWindow().getDecorView(), "确定");

        // 麒麟区 has one shop. The label shows the district, while "city" saves its city.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("麒麟汽车服务中心"), names());
        assertEquals("麒麟区", ((TextView) tab.findViewById(R.id.tv_cityname)).getText().toString());
        assertEquals("曲靖市", MyApp.sp.getString("city", ""));
    }

    @Test
    public void searchKeepsItsKeywordOnLaterPages() throws Exception {
        choose(R.id.tv_service, 1);  // 车辆救援: three shops, none of them 车港
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) tab.findViewById(R.id.et_second_fragment_seach)).setText("车港");
        tab.findViewById(R.id.tv_seach_md).performClick();
        // A full page of ten, so the search is not limited to the three shops the service filter
        // left.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        list.scrollBy(0, 100000);
        // The list must first sit at its end; then the drag past the footer asks for the next
        // page.
        pullUp(tab.findViewById(R.id.spv_shopbussiness));
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Exactly one more shop, eleven in all, and every shown name still contains 车港.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : names()) {
            assertTrue(name, name.contains("车港"));
        }
    }

    @Test
    public void aFailedLoadEndsItsFooterOrDialogWithAMessage() throws Exception {
        url.baseUrl = "http://127.0.0.1:1/";  // nothing listens there
        list.scrollBy(0, 100000);
        pullUp(tab.findViewById(R.id.spv_shopbussiness));
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the footer is back to its pull-up text.
        assertTrue(shown(tab.findViewById(R.id.spv_shopbussiness)).contains("上拉加载更多"));

        choose(R.id.tv_service, 1);
        // The second toast comes from the service choice, and its loading dialog must be closed
        // with it.
        waitUntil(() -> ShadowToast.shownToastCount() == 2
                && activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        assertEquals("网络异常,请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choicesMadeTogetherLeaveNoLoading() throws Exception {
        synchronized (server.store) {  // the answers wait until both choices are made
            choose(R.id.tv_service, 1);
            choose(R.id.tv_sort, 1);
        }
        answered();
        // Both answers are in, and no loading dialog is left open.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    @Test
    public void refusesAnEmptyKeyword() throws Exception {
        tab.findViewById(R.id.tv_seach_md).performClick();
        waitUntil(() -> shown(activity.getWindow().getDecorView()).contains("搜索内容不能为空"));
        // The list is untouched and still holds the first ten.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The shop names shown, top to bottom. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Laid-out children only, in child order, which is top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_md_name)).getText().toString());
        }
        return names;
    }

    /** Opens the wheel behind the label, turns it to the position and confirms. */
    private void choose(int label, int position) throws Exception {
        tab.findViewById(label).performClick();
        // The latest popup window of the application; the second child of its content is the
        // NumberPicker.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) pop.getContentView();
        ((NumberPicker) root.getChildAt(1)).setValue(position);
        // Confirming applies the value, and the tests then wait for the new list.
        click(root, "确定");
    }

    /** A finger dragging the list's end upwards past the footer. */
    private static void pullUp(View spring) {
        // Every event uses t as both its down time and its event time.
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        // Forty moves of 20 pixels each, from 380 to -400, then up at -400: an 800-pixel drag from
        // y 400.
        for (int y = 380; y >= -400; y -= 20) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, -400, 0));
    }

    private static List<ListView> listViews(View view) {
        List<ListView> out = new ArrayList<>();
        // A ListView is added and not searched further. Other groups are searched depth-first, so
        // the result is in tree order.
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(listViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
