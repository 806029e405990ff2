/*
 * Assigns ComInfor2Activity's title, list and empty-text fields from a layout, routes clicks on
 * the action bar back view to back(), and clears all of it in unbind. Unlike in the brand screen's
 * binding, the back view is not stored in an activity field. It is kept only here, so that unbind
 * can remove its listener.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class ComInfor2Activity_ViewBinding implements Unbinder {
  private ComInfor2Activity target;

  private View backView;

  @UiThread
  public ComInfor2Activity_ViewBinding(ComInfor2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInfor2Activity_ViewBinding(final ComInfor2Activity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_cominfor2, "field 'recyclerview'", RecyclerView.class);
    target.tv_emtpy = Utils.findRequiredViewAsType(source, R.id.tv_empty_comifor2, "field 'tv_emtpy'", TextView.class);
    // Only the back method needs this view, so it is not cast to a type.
    View view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls back only once.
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
    ComInfor2Activity target = this.target;
    // A second unbind throws here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;
    target.tv_emtpy = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
