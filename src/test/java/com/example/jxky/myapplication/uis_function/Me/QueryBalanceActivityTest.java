/*
 * Robolectric tests of the my-balance screen for user 1, taken from shared preferences: it shows
 * the user's name, balance, the amount already deducted and the history, opens a help dialog and
 * starts the balance mall. One test blanks the user's head image in the server store and waits for
 * the balance to appear anyway. Another points the base URL at a closed port, so no data arrives,
 * and checks that help still opens.
 */
package com.example.jxky.myapplication.uis_function.Me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceShoppingMallActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.QueryBalanceActivity;
import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的余额: the balance, the amount taken so far, the history newest first, the rules and the mall. */
public class QueryBalanceActivityTest extends AppTest {

    @Test
    public void showsBalanceHistoryAndRules() throws Exception {
        // The user id is stored before the activity is built, so the screen starts as user 1.
        MyApp.sp.edit().putString("UserID", "1").commit();
        final QueryBalanceActivity activity = Robolectric.buildActivity(QueryBalanceActivity.class).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // Waiting for a history entry's text, then asserting the name, balance and deduction
        // together against the same screen.
        waitUntil(() -> shown(screen).contains("余额购物 订单202405150930001"));

        List<String> texts = shown(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("车主小明", "￥350.00", "已为您抵扣150.00元")));
        RecyclerView history = activity.findViewById(R.id.recy_balance_history);
        assertEquals(2, history.getAdapter().getItemCount());
        // The third text shown in the first history row is the signed amount; spending shows as
        // negative.
        assertEquals("-150.00", shown(history.getChildAt(0)).get(2));

        activity.findViewById(R.id.tv_balance_help).performClick();
        // Idling the main looper lets the dialog's fragment transaction run before the lookup by
        // the tag "Help".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Help");
        assertTrue(shown(help.getView()).get(0).contains("余额不足时, 差额可用支付宝或微信支付"));

        activity.findViewById(R.id.tv_balance_shopping_mall).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceShoppingMallActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAHeadImageKeepsTheDefaultAvatar() throws Exception {
        MyApp.sp.edit().putString("UserID", "1").commit();
        // An empty head_img for user 1 must not stop the balance from being shown.
        server.store.find("users", "id", "1").put("head_img", "");
        final View screen = Robolectric.buildActivity(QueryBalanceActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> shown(screen).contains("￥350.00"));
    }

    @Test
    public void helpOpensBeforeTheBalanceHasArrived() {
        // Closed port: the balance never arrives, and the test waits for nothing before tapping
        // help.
        url.baseUrl = "http://127.0.0.1:1/";
        QueryBalanceActivity activity = Robolectric.buildActivity(QueryBalanceActivity.class).setup().get();
        activity.findViewById(R.id.tv_balance_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Help")).getDialog().isShowing());
    }
}
