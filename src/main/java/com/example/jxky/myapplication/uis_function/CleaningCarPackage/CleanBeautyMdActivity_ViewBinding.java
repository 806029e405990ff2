/*
 * Connects CleanBeautyMdActivity's @BindView fields and its settle click handler to the views of
 * its layout. The one-argument constructor uses the window's decor view as the root, while the
 * two-argument one looks up the recycler, toolbar, title and total by id and attaches a click
 * listener that calls settle. A lookup fails if a required view is missing. unbind nulls those
 * fields and removes the listener, and it can run only once per binding.
 */
package com.example.jxky.myapplication.uis_function.CleaningCarPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class CleanBeautyMdActivity_ViewBinding implements Unbinder {
    private CleanBeautyMdActivity target;

    /**
     * Keeps the settle view so that unbind can remove its click listener.
     */
    private View view2131624151;

    @UiThread
    public CleanBeautyMdActivity_ViewBinding(CleanBeautyMdActivity target) {
        // Requires a window whose layout already holds every bound id, so it must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleanBeautyMdActivity_ViewBinding(final CleanBeautyMdActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_clean_beauty_md, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.clean_beauty_md_toobar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.clean_beauty_toobar_title, "field 'tv_title'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_cleang_beauty_total, "field 'tv_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cleang_beauty_settle, "method 'settle'");
        view2131624151 = view;
        // ButterKnife's debouncing listener drops a click that arrives straight after another, so
        // a fast double tap calls settle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settle();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CleanBeautyMdActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.tv_title = null;
        target.tv_total = null;

        // Removing the listener drops the last reference from the view back to the activity.
        view2131624151.setOnClickListener(null);
        view2131624151 = null;
    }
}
