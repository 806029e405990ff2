/*
 * Connects GouWuFragment's bound fields to the views found in the inflated layout, and routes
 * clicks on the action bar's right text to changeStatus. unbind clears those fields and the click
 * listener. Calling unbind a second time throws.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class GouWuFragment_ViewBinding implements Unbinder {
  private GouWuFragment target;

  private View rightView;

  @UiThread
  public GouWuFragment_ViewBinding(final GouWuFragment target, View source) {
    this.target = target;

    target.tv_empty_gwc = Utils.findRequiredViewAsType(source, R.id.tv_empty_gwc, "field 'tv_empty_gwc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    // A single lookup serves both the field and the click binding; the view is kept in rightView
    // so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'tv_rihth' and method 'changeStatus'");
    target.tv_rihth = Utils.castView(view, R.id.tv_actionbar_right, "field 'tv_rihth'", TextView.class);
    rightView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so one quick double tap
    // does not toggle edit mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_gwc, "field 'recy_gwc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_gwc = null;
    target.tv_title = null;
    target.tv_back = null;
    target.tv_rihth = null;
    target.recy_gwc = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
