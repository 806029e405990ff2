/*
 * Connects ScreenFragment to its layout by binding the title text field and sending btn_sys clicks
 * to Sys(); unbind clears both and throws if it is called again.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  private ScreenFragment target;

  private View btnSysView;

  @UiThread
  public ScreenFragment_ViewBinding(final ScreenFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_actionbar, "field 'tv_title'", TextView.class);
    // btn_sys has no fragment field; btnSysView keeps it only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.btn_sys, "method 'Sys'");
    btnSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    btnSysView.setOnClickListener(null);
    btnSysView = null;
  }
}
