package com.example.jxky.myapplication;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;

import java.util.List;
import java.util.Map;

/** Base of the cart, checkout, payment and coupon tests: user 1 logged in. */
public abstract class CheckoutTest extends AppTest {

    @Before
    public void login() {
        MyApp.sp.edit().putString("UserID", "1").putString("phoneNo", "13888888888").commit();
    }

    /** The newest order the server made (its seeded ones left aside); null if none. */
    protected Map<String, Object> newOrder() {
        List<Map<String, Object>> orders = server.store.table("orders");
        // The table must hold at least one order. Ids from 100000 up count as made by the server,
        // lower ones as seeded.
        Map<String, Object> last = orders.get(orders.size() - 1);
        return Long.parseLong(String.valueOf(last.get("id"))) >= 100000 ? last : null;
    }

    /** The list (RecyclerView) row holding the shown text. */
    protected static View row(View root, String text) {
        View view = find(root, text);
        // The climb starts at the text's parent and stops at the child directly under the
        // RecyclerView. A text that is not shown makes find return null, and this throws.
        do {
            view = (View) view.getParent();
        } while (!(view.getParent() instanceof RecyclerView));
        return view;
    }
}
