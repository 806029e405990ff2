/*
 * Binds InitiateRefundActivity to its views. It finds the title, the list and the select-all box
 * by id under a root view and stores them in the activity's fields. Debounced clicks on the
 * select-all box, back and next views go to all_refund, back and next. unbind clears those fields,
 * detaches the three listeners, and throws if it is called a second time.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class InitiateRefundActivity_ViewBinding implements Unbinder {
    private InitiateRefundActivity target;

    private View view2131624232;
    private View view2131624549;
    private View view2131624233;

    @UiThread
    public InitiateRefundActivity_ViewBinding(InitiateRefundActivity target) {
        // Searches the whole window from its decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateRefundActivity_ViewBinding(final InitiateRefundActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_initiate_refund, "field 'recyclerView'", RecyclerView.class);
        // The select-all box is both a field and a click target, so it is looked up once and then
        // cast for the field. A missing id or a wrong type throws, with the quoted text in the
        // message.
        view = Utils.findRequiredView(source, R.id.cb_all_initiate_refund, "field 'cbAll' and method 'all_refund'");
        target.cbAll = Utils.castView(view, R.id.cb_all_initiate_refund, "field 'cbAll'", CheckBox.class);
        view2131624232 = view;
        // CheckBox toggles itself before its click listener runs, so all_refund sees the box
        // already flipped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.all_refund();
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
        view = Utils.findRequiredView(source, R.id.tv_initiate_refund_next, "method 'next'");
        view2131624233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitiateRefundActivity target = this.target;
        // Throws rather than clearing twice, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
        target.cbAll = null;

        // Removing the listeners drops their references to the activity.
        view2131624232.setOnClickListener(null);
        view2131624232 = null;
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
        view2131624233.setOnClickListener(null);
        view2131624233 = null;
    }
}
