/*
 * Connects an InitiateRefund2Activity to its layout. The two-argument constructor finds each
 * required view by id under a root view and stores it in the activity's fields. It also hooks four
 * clickable views to the activity's cause, photo, back and submit methods. Those fields are valid
 * only between construction and unbind. unbind clears the fields, detaches the listeners, and
 * works once per instance.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class InitiateRefund2Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private InitiateRefund2Activity target;

    /**
     * These four hold the cause, photo, back and submit views so that unbind can remove their
     * click listeners.
     */
    private View view2131624239;
    private View view2131624241;
    private View view2131624549;
    private View view2131624243;

    @UiThread
    public InitiateRefund2Activity_ViewBinding(InitiateRefund2Activity target) {
        // Uses the window's decor view as the search root, so the layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateRefund2Activity_ViewBinding(final InitiateRefund2Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_initiate2, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tv_number'", TextView.class);
        target.parent = Utils.findRequiredView(source, R.id.ll_initiate2_parent, "field 'parent'");
        // The cause view is both a field and a click target, so it is found once as a plain View
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_refund_cause, "field 'tv_cause' and method 'cause'");
        target.tv_cause = Utils.castView(view, R.id.tv_refund_cause, "field 'tv_cause'", TextView.class);
        view2131624239 = view;
        // The debounced listener ignores taps that arrive before the previous click's reset runs
        // on the main thread, so a quick double tap calls cause only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cause();
            }
        });
        target.recy_image = Utils.findRequiredViewAsType(source, R.id.recy_refund2_image, "field 'recy_image'", RecyclerView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tv_status'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_refund2_go_photo, "method 'photo'");
        view2131624241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photo();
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
        view = Utils.findRequiredView(source, R.id.tv_submit_refund, "method 'submit'");
        view2131624243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitiateRefund2Activity target = this.target;
        // A second unbind finds target null and throws instead of touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;
        target.tv_number = null;
        target.parent = null;
        target.tv_cause = null;
        target.recy_image = null;
        target.tv_status = null;
        target.tv_price = null;

        // The listeners are removed because each anonymous listener keeps a reference to the
        // activity.
        view2131624239.setOnClickListener(null);
        view2131624239 = null;
        view2131624241.setOnClickListener(null);
        view2131624241 = null;
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
        view2131624243.setOnClickListener(null);
        view2131624243 = null;
    }
}
