/*
 * Connects WXPayEntryActivity's title, total and list views and its Pay and back handlers to views
 * in the activity window, and clears them in unbind. The two clicked views keep references so
 * their listeners can be detached. unbind may run once.
 */
package com.example.jxky.myapplication.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * Kept only so unbind can remove the listeners; neither has a field on the activity.
   */
  private View payView;

  private View backView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tv_cash'", TextView.class);
    target.lv_cash = Utils.findRequiredViewAsType(source, R.id.lv_cash, "field 'lv_cash'", ListView.class);
    // Each tap goes through a debounced listener, so a quick double tap calls Pay once.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'Pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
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
    WXPayEntryActivity target = this.target;
    // A repeat unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cash = null;
    target.lv_cash = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
