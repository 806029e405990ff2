/*
 * Connects QueryBalanceActivity's annotated view fields and click methods to views found by id in
 * a view tree, and undoes that in unbind. Construction looks up six views and casts them into the
 * activity's fields. It then attaches click listeners that call help, go_shopping_mall and back.
 * unbind may run only once after construction; it clears the fields and listeners so the activity
 * no longer holds the views.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CircleImageView.CircleImageView;

public class QueryBalanceActivity_ViewBinding implements Unbinder {
    private QueryBalanceActivity target;

    /**
     * Hold the help, mall and back views so unbind can later detach their listeners.
     */
    private View view2131624402;
    private View view2131624406;
    private View view2131624549;

    @UiThread
    public QueryBalanceActivity_ViewBinding(QueryBalanceActivity target) {
        // With no explicit root given, lookups search the activity's whole window, starting from
        // its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryBalanceActivity_ViewBinding(final QueryBalanceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field when the id is missing from
        // the layout or the view has another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.civ = Utils.findRequiredViewAsType(source, R.id.civ_balance, "field 'civ'", CircleImageView.class);
        target.tv_balance_price = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tv_balance_price'", TextView.class);
        target.tv_balance_phone = Utils.findRequiredViewAsType(source, R.id.tv_balance_phone, "field 'tv_balance_phone'", TextView.class);
        target.tv_already_balance = Utils.findRequiredViewAsType(source, R.id.tv_already_balance, "field 'tv_already_balance'", TextView.class);

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_balance_history, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_balance_help, "method 'help'");
        view2131624402 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, keeping a quick double tap from calling the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.help();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance_shopping_mall, "method 'go_shopping_mall'");
        view2131624406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.go_shopping_mall();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
        view2131624549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        QueryBalanceActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.civ = null;
        target.tv_balance_price = null;
        target.tv_balance_phone = null;
        target.tv_already_balance = null;
        target.recyclerview = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity through them.
        view2131624402.setOnClickListener(null);
        view2131624402 = null;
        view2131624406.setOnClickListener(null);
        view2131624406 = null;
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
    }
}
