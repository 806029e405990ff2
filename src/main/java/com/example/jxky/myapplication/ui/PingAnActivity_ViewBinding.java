/*
 * Links PingAnActivity's annotated view fields and its two click methods to views found under a
 * root view, and undoes those links on unbind. ButterKnife's required lookups throw when an id is
 * missing or the view has the wrong type, so a layout mismatch fails at bind time. The click
 * handlers are wrapped in ButterKnife's DebouncingOnClickListener to ignore rapid repeat clicks.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PingAnActivity_ViewBinding implements Unbinder {
  private PingAnActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View addView;

  private View backView;

  @UiThread
  public PingAnActivity_ViewBinding(PingAnActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingAnActivity_ViewBinding(final PingAnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_pa, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_dh, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_tc, "field 'rb2'", RadioButton.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_tc_car_name, "field 'tv_car_name'", TextView.class);
    // One lookup of tv_tc_car_add serves both the tv_add field and the add() click handler, and
    // the view is cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_tc_car_add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.tv_tc_car_add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.iv_jf_bg = Utils.findRequiredViewAsType(source, R.id.iv_jf_bg, "field 'iv_jf_bg'", ImageView.class);
    // The back button has no field, only a click listener and the reference kept in backView.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'paback'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingAnActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_car_name = null;
    target.tv_add = null;
    target.iv_jf_bg = null;

    // The anonymous listeners capture target, so they are removed to stop these views from holding
    // the activity.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
