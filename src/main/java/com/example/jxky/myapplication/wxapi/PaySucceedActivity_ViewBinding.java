/*
 * Connects PaySucceedActivity's five text fields and four click handlers to views under a root
 * view, and clears them in unbind. Views that need a listener keep a private reference so the
 * listener can be removed later. unbind may run once; a second call throws.
 */
package com.example.jxky.myapplication.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
  private PaySucceedActivity target;

  /**
   * These four references exist only so unbind can detach listeners; each is set once in the
   * constructor.
   */
  private View chooseDateView;

  private View chooseShopView;

  private View submitView;

  private View jsView;

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Searches the whole window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // The date and store labels are both fields and click targets, so the same View fills the
    // field and gets a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_date, "field 'tv_date' and method 'chosDate'");
    target.tv_date = Utils.castView(view, R.id.tv_chose_date, "field 'tv_date'", TextView.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_shop, "field 'tv_chose_shop' and method 'ch_shop'");
    target.tv_chose_shop = Utils.castView(view, R.id.tv_chose_shop, "field 'tv_chose_shop'", TextView.class);
    chooseShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ch_shop();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_pay_warning, "field 'tv_warning'", TextView.class);
    // The submit button and the tv_pay_js view have no field on the activity; only their listener
    // references are kept here.
    view = Utils.findRequiredView(source, R.id.btn_submit_pay, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_js, "method 'js'");
    jsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.js();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucceedActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_chose_shop = null;
    target.tv_back = null;
    target.tv_warning = null;

    // Listeners are removed before references are dropped, so clicks can no longer reach the
    // released activity.
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    chooseShopView.setOnClickListener(null);
    chooseShopView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    jsView.setOnClickListener(null);
    jsView = null;
  }
}
