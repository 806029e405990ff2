package com.example.jxky.myapplication;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Base of the cart, checkout, payment and coupon tests: user 1 logged in, views found by text. */
public abstract class CheckoutTest extends AppTest {

    @Before
    public void login() {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    /** A cart row of user 1 put straight into the server. */
    protected Map<String, Object> cart(String shop, String type, String pro, long number) {
        Map<String, Object> row = new HashMap<>();
        row.put("userid", "1");
        row.put("shop_id", shop);
        row.put("type", type);
        row.put("pro_id", pro);
        row.put("number", number);
        return server.store.insert("carts", row);
    }

    /** The shown TextView with this text under the view; null if none. */
    protected static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the text once it is shown, then lets the click's work run. */
    protected static void click(final View root, final String text) throws Exception {
        waitUntil(() -> text(root, text) != null);
        tap(text(root, text));
    }

    /** Clicks the view, then lets the click's work run (ButterKnife takes one click at a time). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest order the server made (its seeded ones left aside); null if none. */
    protected Map<String, Object> newOrder() {
        List<Map<String, Object>> orders = server.store.table("orders");
        Map<String, Object> last = orders.get(orders.size() - 1);
        return Long.parseLong(String.valueOf(last.get("id"))) >= 100000 ? last : null;
    }

    /** The list (RecyclerView) row holding the shown text. */
    protected static View row(View root, String text) {
        View view = text(root, text);
        do {
            view = (View) view.getParent();
        } while (!(view.getParent() instanceof RecyclerView));
        return view;
    }
}
