/*
 * Connects OneFragment to its layout by filling four view fields and wiring two click handlers.
 * The city label is both a field and a click source calling city(), and the search view only calls
 * seach(). unbind nulls the fields, detaches both listeners, and throws if it is called a second
 * time.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.DragView;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  private View tvCityView;

  private View tvSeachView;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    // The list, the drag view and the toolbar are bound by direct typed lookup because they take
    // no clicks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_one, "field 'recyclerView'", RecyclerView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.iv_balance_quick, "field 'dragView'", DragView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'city'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    target.mToobar = Utils.findRequiredViewAsType(source, R.id.toobar_one_fragment, "field 'mToobar'", LinearLayout.class);
    // The search view is stored only in tvSeachView, for listener removal, and never in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_seach, "method 'seach'");
    tvSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seach();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dragView = null;
    target.tv_city = null;
    target.mToobar = null;

    // The listeners are detached through the views kept by the constructor, since the fragment's
    // tv_city was already nulled.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSeachView.setOnClickListener(null);
    tvSeachView = null;
  }
}
