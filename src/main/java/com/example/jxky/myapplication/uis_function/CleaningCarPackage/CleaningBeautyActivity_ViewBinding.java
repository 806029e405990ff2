/*
 * Connects CleaningBeautyActivity's action bar, drop-down menu, title, back button and empty-state
 * text to the views of its layout, with the root taken from the window's decor view when no root
 * is given. The back view is both a field and a click target: one lookup provides the view, it is
 * cast for the field, and a debounced listener on it calls back. unbind clears all five fields and
 * the listener, and throws if it is called again after the bindings are already cleared.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.DropDownMenu;

public class CleaningBeautyActivity_ViewBinding implements Unbinder {
    private CleaningBeautyActivity target;

    /**
     * Holds the back view so that unbind can remove its click listener.
     */
    private View view2131624549;

    @UiThread
    public CleaningBeautyActivity_ViewBinding(CleaningBeautyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleaningBeautyActivity_ViewBinding(final CleaningBeautyActivity target, View source) {
        this.target = target;

        View view;
        // actionbar is bound as a plain View, so no cast check is made for it.
        target.actionbar = Utils.findRequiredView(source, R.id.clean_beatuty_actionbar, "field 'actionbar'");
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.clean_beauty_drop_menu, "field 'mDropDownMenu'", DropDownMenu.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        // The view is found once so that the same instance serves as both the tv_back field and
        // the back click target.
        view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
        // castView checks that the view found above is a TextView before it is stored in tv_back.
        target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
        view2131624549 = view;
        // The debouncing listener drops a click that arrives straight after another, so a fast
        // double tap on back calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The empty-state text is bound like the other fields and is cleared again in unbind.
        target.tv_empty_beauty = Utils.findRequiredViewAsType(source, R.id.tv_empty_clean_beauty, "field 'tv_empty_beauty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CleaningBeautyActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.mDropDownMenu = null;
        target.tv_title = null;
        target.tv_back = null;
        target.tv_empty_beauty = null;

        // Removing the listener drops the back view's reference to the activity.
        view2131624549.setOnClickListener(null);
        view2131624549 = null;
    }
}
