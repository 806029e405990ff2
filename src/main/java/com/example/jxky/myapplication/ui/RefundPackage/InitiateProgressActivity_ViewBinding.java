/*
 * Binds InitiateProgressActivity's title and step view from a root view, and wires the back view's
 * clicks to the activity's back method. unbind reverses this. The back view is kept in a field
 * only so unbind can remove its listener. unbind can run once; a second call throws.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.StepView.VerticalStepView;

public class InitiateProgressActivity_ViewBinding implements Unbinder {
    private InitiateProgressActivity target;

    private View view2131624549;

    @UiThread
    public InitiateProgressActivity_ViewBinding(InitiateProgressActivity target) {
        // With one argument, the decor view is the root, so the activity's layout has to be set
        // before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitiateProgressActivity_ViewBinding(final InitiateProgressActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        // The lookup checks the found view's type, so the step_view0 id must belong to a
        // VerticalStepView.
        target.stepView=Utils.findRequiredViewAsType(source,R.id.step_view0,"field 'stepView'",VerticalStepView.class);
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
        InitiateProgressActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.stepView=null;

        // Clearing the listener lets the back view drop its reference to the activity.
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
    }
}
