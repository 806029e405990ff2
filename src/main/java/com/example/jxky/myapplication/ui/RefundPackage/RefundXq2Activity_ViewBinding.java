/*
 * Binds RefundXq2Activity to its layout. The two-argument constructor finds the title, the list,
 * five text lines and the countdown view by id under a root view and stores them in the activity's
 * fields. It then routes debounced clicks on the progress and back views to step and back. unbind
 * nulls all eight fields, detaches both listeners, and throws if the binding was already cleared.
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
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView2;

public class RefundXq2Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is caught.
     */
    private RefundXq2Activity target;

    /**
     * The progress and back views are kept only so that unbind can clear their listeners.
     */
    private View view2131624410;
    private View view2131624549;

    @UiThread
    public RefundXq2Activity_ViewBinding(RefundXq2Activity target) {
        // Uses the window's decor view as the root, so any view in the content can be found once
        // the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundXq2Activity_ViewBinding(final RefundXq2Activity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_refund_status, "field 'recyclerView'", RecyclerView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_xq_reason, "field 'tv_reason'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_xq_price, "field 'tv_price'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_xq_time, "field 'tv_time'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_refund_xq_no, "field 'tv_no'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_date, "field 'tv_time2'", TextView.class);
        // The countdown view must be of the custom timer type. A different view class under that
        // id fails the lookup, with the quoted field name in the message.
        target.count_time2 = Utils.findRequiredViewAsType(source, R.id.count_time2, "field 'count_time2'", RushBuyCountDownTimerView2.class);
        view = Utils.findRequiredView(source, R.id.tv_refund_progress, "method 'step'");
        view2131624410 = view;
        // Taps that arrive before the previous click's reset runs on the main thread are dropped,
        // so a quick double tap does not open the progress screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.step();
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
        RefundXq2Activity target = this.target;
        // Throws rather than clearing twice, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recyclerView = null;
        target.tv_reason = null;
        target.tv_price = null;
        target.tv_time = null;
        target.tv_no = null;
        target.tv_time2 = null;
        target.count_time2 = null;

        // Detaching both listeners drops their references to the activity.
        view2131624410.setOnClickListener(null);
        view2131624410 = null;
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
    }
}
