/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view by ID,
 * casts it into the fragment's field, and installs debouncing click listeners that call the
 * fragment's handlers. It keeps each clicked view so unbind can detach its listener. unbind clears
 * every field and listener it set and may run only once.
 */
package com.example.jxky.myapplication.fragments;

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

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the sign that bindings were already cleared.
   */
  private MeFragment target;

  /**
   * Each of these view references is kept only so unbind can remove its click listener.
   */
  private View tvStauesView;

  private View rbBalanceNumberView;

  private View rbYhqNumberView;

  private View rbJfNumberView;

  private View rbRedpackagerNumberView;

  private View ivShezhiView;

  /**
   * Must run on the UI thread; a missing required view ID makes the lookup fail with a message
   * naming the field or method.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_login_staues, "field 'tv_staues' and method 'shezhi'");
    target.tv_staues = Utils.castView(view, R.id.tv_login_staues, "field 'tv_staues'", TextView.class);
    tvStauesView = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shezhi();
      }
    });
    // These views need no click handler, so they get a direct typed lookup.
    target.iv_arrt = Utils.findRequiredViewAsType(source, R.id.iv_arrt, "field 'iv_arrt'", ImageView.class);
    target.rg_up = Utils.findRequiredViewAsType(source, R.id.me_tool_rg_up, "field 'rg_up'", RadioGroup.class);
    target.rg_down = Utils.findRequiredViewAsType(source, R.id.me_tool_rg_down, "field 'rg_down'", RadioGroup.class);
    target.rg_status = Utils.findRequiredViewAsType(source, R.id.rg_order_status, "field 'rg_status'", RadioGroup.class);
    target.rg_coffers = Utils.findRequiredViewAsType(source, R.id.rg_coffers, "field 'rg_coffers'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_balance_number, "field 'rb_balance_number' and method 'balance'");
    target.rb_balance_number = Utils.castView(view, R.id.rb_balance_number, "field 'rb_balance_number'", RadioButton.class);
    rbBalanceNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balance();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yhq_number, "field 'rb_yhq_number' and method 'redpackage'");
    target.rb_yhq_number = Utils.castView(view, R.id.rb_yhq_number, "field 'rb_yhq_number'", RadioButton.class);
    rbYhqNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redpackage();
      }
    });
    // The points button and the red-packet button below both call number().
    view = Utils.findRequiredView(source, R.id.rb_jf_number, "field 'rb_jf_number' and method 'number'");
    target.rb_jf_number = Utils.castView(view, R.id.rb_jf_number, "field 'rb_jf_number'", RadioButton.class);
    rbJfNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.number();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_redpackager_number, "field 'rb_redpackager_number' and method 'number'");
    target.rb_redpackager_number = Utils.castView(view, R.id.rb_redpackager_number, "field 'rb_redpackager_number'", RadioButton.class);
    rbRedpackagerNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.number();
      }
    });
    // The settings icon has no field, only a click handler; it shares shezhi() with the status
    // label.
    view = Utils.findRequiredView(source, R.id.iv_shezhi, "method 'shezhi'");
    ivShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shezhi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_staues = null;
    target.iv_arrt = null;
    target.rg_up = null;
    target.rg_down = null;
    target.rg_status = null;
    target.rg_coffers = null;
    target.rb_balance_number = null;
    target.rb_yhq_number = null;
    target.rb_jf_number = null;
    target.rb_redpackager_number = null;

    // Listeners are removed so the views stop holding references to the fragment.
    tvStauesView.setOnClickListener(null);
    tvStauesView = null;
    rbBalanceNumberView.setOnClickListener(null);
    rbBalanceNumberView = null;
    rbYhqNumberView.setOnClickListener(null);
    rbYhqNumberView = null;
    rbJfNumberView.setOnClickListener(null);
    rbJfNumberView = null;
    rbRedpackagerNumberView.setOnClickListener(null);
    rbRedpackagerNumberView = null;
    ivShezhiView.setOnClickListener(null);
    ivShezhiView = null;
  }
}
