/*
 * Connects MdActivity's fields to views in its layout and sends taps on five of those views to
 * activity methods. The constructor looks up each required view under the source view, casts it to
 * the field's type and stores it on the activity. The five clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after it has nulled the activity's
 * fields. Each tap passes through a DebouncingOnClickListener and calls changeStatus, toBalance,
 * showPop or Settle. unbind works once; a second call throws.
 */
package com.example.jxky.myapplication.uis_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.BageView.BadgeView;

public class MdActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what tells a later unbind call that the bindings
   * are already cleared.
   */
  private MdActivity target;

  /**
   * The five view fields hold the clickable views for unbind; flyout_md1 and small_gwc_bg are kept
   * only here and never stored on the activity.
   */
  private View view2131625034;

  private View view2131624271;

  private View view2131624265;

  private View view2131625032;

  private View view2131624270;

  @UiThread
  public MdActivity_ViewBinding(MdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MdActivity_ViewBinding(final MdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recy_md, "field 'recyview'", RecyclerView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_md_parent, "field 'rl_parent'", RelativeLayout.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_small_gwc_icon, "field 'iv_car'", ImageView.class);
    target.red_bg = Utils.findRequiredViewAsType(source, R.id.red_bg, "field 'red_bg'", BadgeView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_total, "field 'tv_total'", TextView.class);
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_small_gwc, "field 'recy_gwc'", RecyclerView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_shopName, "field 'tv_md_name'", TextView.class);
    target.gone = Utils.findRequiredView(source, R.id.view_gone, "field 'gone'");
    // One lookup serves both the tv_edit field and the changeStatus click, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_edit, "field 'tv_edit' and method 'changeStatus'");
    target.tv_edit = Utils.castView(view, R.id.tv_small_gwc_edit, "field 'tv_edit'", TextView.class);
    view2131625034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.md_toobar, "field 'toobar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floating_md_balance, "field 'iv_floating' and method 'toBalance'");
    target.iv_floating = Utils.castView(view, R.id.iv_floating_md_balance, "field 'iv_floating'", ImageView.class);
    view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBalance();
      }
    });
    // Both flyout_md1 and small_gwc_bg call showPop, so a tap on either one runs the same action.
    view = Utils.findRequiredView(source, R.id.flyout_md1, "method 'showPop'");
    view2131624271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.small_gwc_bg, "method 'showPop'");
    view2131625032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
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
    MdActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind fail here,
    // before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
    target.rl_parent = null;
    target.iv_car = null;
    target.red_bg = null;
    target.tv_total = null;
    target.recy_gwc = null;
    target.tv_md_name = null;
    target.gone = null;
    target.tv_edit = null;
    target.toobar = null;
    target.tv_title = null;
    target.iv_floating = null;

    // These view fields are non-null only after the constructor has finished, so unbind relies on
    // a completed binding.
    view2131625034.setOnClickListener(null);
    view2131625034 = null;
    view2131624265.setOnClickListener(null);
    view2131624265 = null;
    view2131624271.setOnClickListener(null);
    view2131624271 = null;
    view2131625032.setOnClickListener(null);
    view2131625032 = null;
    view2131624270.setOnClickListener(null);
    view2131624270 = null;
  }
}
