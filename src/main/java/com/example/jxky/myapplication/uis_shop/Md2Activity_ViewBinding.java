/*
 * Binds Md2Activity's annotated view fields to views found by id and wires click listeners that
 * call its handler methods. The constructor looks up each id under the given root view and keeps
 * each clickable view in a field. unbind reverses this: it clears the activity's view fields,
 * detaches those listeners, and drops the target so that a second unbind is refused.
 */
package com.example.jxky.myapplication.uis_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.BageView.BadgeView;

public class Md2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private Md2Activity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131625034;

  private View view2131624279;

  private View view2131625032;

  private View view2131624549;

  private View view2131624270;

  @UiThread
  public Md2Activity_ViewBinding(Md2Activity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Md2Activity_ViewBinding(final Md2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_md2, "field 'tabLayout'", TabLayout.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recy_md2, "field 'recyview'", RecyclerView.class);
    target.iv_small_gwc = Utils.findRequiredViewAsType(source, R.id.iv_small_gwc_icon, "field 'iv_small_gwc'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_md2_parent, "field 'parent'", RelativeLayout.class);
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_small_gwc, "field 'recy_gwc'", RecyclerView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_shopName, "field 'tv_md_name'", TextView.class);
    target.small_gwc_layout = Utils.findRequiredView(source, R.id.inclue_small_gwc, "field 'small_gwc_layout'");
    // This one view is both the tv_edit field and the changeStatus click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_edit, "field 'tv_edit' and method 'changeStatus'");
    target.tv_edit = Utils.castView(view, R.id.tv_small_gwc_edit, "field 'tv_edit'", TextView.class);
    view2131625034 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // changeStatus is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.red_bg = Utils.findRequiredViewAsType(source, R.id.red_bg, "field 'red_bg'", BadgeView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_small_gwc, "method 'showPop'");
    view2131624279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    // The backdrop and the cart bar both call showPop, so either one toggles the panel.
    view = Utils.findRequiredView(source, R.id.small_gwc_bg, "method 'showPop'");
    view2131625032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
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
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_settle, "method 'Settle'");
    view2131624270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Settle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Md2Activity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.recyview = null;
    target.iv_small_gwc = null;
    target.parent = null;
    target.recy_gwc = null;
    target.tv_md_name = null;
    target.small_gwc_layout = null;
    target.tv_edit = null;
    target.red_bg = null;
    target.tv_total = null;

    // Removing the listeners stops these views from holding the activity through their click
    // handlers.
    view2131625034.setOnClickListener(null);
    view2131625034 = null;
    view2131624279.setOnClickListener(null);
    view2131624279 = null;
    view2131625032.setOnClickListener(null);
    view2131625032 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
    view2131624270.setOnClickListener(null);
    view2131624270 = null;
  }
}
