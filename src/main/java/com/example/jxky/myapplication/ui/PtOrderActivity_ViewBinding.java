/*
 * Wires a PtOrderActivity's views and click handlers from a root view, and undoes that wiring in
 * unbind. The constructor looks up four required views by id and stores them in the activity's
 * fields. It then attaches debounced click listeners to the submit and back views, which call the
 * activity's submit and back methods. The two clicked views are kept in fields so unbind can
 * detach their listeners. unbind works once only; a second call finds target null and throws.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PtOrderActivity_ViewBinding implements Unbinder {
    private PtOrderActivity target;

    private View view2131624389;
    private View view2131624549;

    @UiThread
    public PtOrderActivity_ViewBinding(PtOrderActivity target) {
        // The one-argument form uses the window's decor view as the root, so the layout must
        // already be in the window for the required lookups to find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PtOrderActivity_ViewBinding(final PtOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the given field or method description if
        // the id is missing from source.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.tv_price_hj = Utils.findRequiredViewAsType(source, R.id.tv_pt_hj, "field 'tv_price_hj'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_pt_order, "field 'recyclerView'", RecyclerView.class);
        target.parent=Utils.findRequiredViewAsType(source,R.id.pt_order_parent,"field 'parent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_pt_submit, "method 'submit'");
        view2131624389 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap calls submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
        view2131624549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PtOrderActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail fast instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_price_hj = null;
        target.recyclerView = null;
        target.parent=null;

        // Removing the listeners drops the anonymous classes' references to target, so these views
        // no longer hold the activity through them.
        view2131624389.setOnClickListener(null);
        view2131624389 = null;
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
    }
}
