/*
 * Connects the views in a ShopBalanceActivity layout to the activity's fields and sends their
 * clicks to its handler methods, using Butter Knife helpers. The constructor finds each required
 * view under the source root and casts it where the field needs a concrete type. It attaches
 * debounced click listeners that call xl, jg, zh, changeStatus, showPop, Settle and back. Every
 * view that gets a listener is also kept in a private field of this binding, so unbind can detach
 * the listener later. A second unbind call throws.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ShopBalanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that null is what
   * marks this binding as spent.
   */
  private ShopBalanceActivity target;

  /**
   * These hold each view that carries a listener. Three of them (the two showPop views and settle)
   * have no field on the activity, so this binding holds the only reference unbind can use to
   * clear them.
   */
  private View viewXl;
  private View viewJg;
  private View viewZh;
  private View viewEdit;
  private View viewShowPopLayout;
  private View viewShowPopBg;
  private View viewSettle;
  private View viewBack;

  @UiThread
  public ShopBalanceActivity_ViewBinding(ShopBalanceActivity target) {
    // The lookups run at once under the window's decor view, so the activity's layout must already
    // be set when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBalanceActivity_ViewBinding(final ShopBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted description is used only in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.smll_gwc_layout, "field 'view'");
    target.recy_shop = Utils.findRequiredViewAsType(source, R.id.recy_shop_balance, "field 'recy_shop'", RecyclerView.class);
    // One lookup serves both the tv_xl field and the xl handler. This is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_shop_balance_sort_xl, "field 'tv_xl' and method 'xl'");
    target.tv_xl = Utils.castView(view, R.id.tv_shop_balance_sort_xl, "field 'tv_xl'", TextView.class);
    viewXl = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so a quick double tap runs xl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_balance_sort_jg, "field 'tv_jg' and method 'jg'");
    target.tv_jg = Utils.castView(view, R.id.tv_shop_balance_sort_jg, "field 'tv_jg'", TextView.class);
    viewJg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_balance_sort_zh, "field 'tv_zh' and method 'zh'");
    target.tv_zh = Utils.castView(view, R.id.tv_shop_balance_sort_zh, "field 'tv_zh'", TextView.class);
    viewZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zh();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_shop_balance_parent, "field 'parent'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_shop_balance_small_gwc_icon, "field 'iv_icon'", ImageView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_shopName, "field 'tv_md_name'", TextView.class);
    target.bv = Utils.findRequiredViewAsType(source, R.id.bv_shop_balance, "field 'bv'", BadgeView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_shop_balance_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_edit, "field 'tv_edit' and method 'changeStatus'");
    target.tv_edit = Utils.castView(view, R.id.tv_small_gwc_edit, "field 'tv_edit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_small_gwc, "field 'recy_gwc'", RecyclerView.class);
    // Both the rl_shop_balance layout and the small_gwc_bg background open the same popup. Each
    // needs its own kept reference so both listeners can be removed.
    view = Utils.findRequiredView(source, R.id.rl_shop_balance, "method 'showPop'");
    viewShowPopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.small_gwc_bg, "method 'showPop'");
    viewShowPopBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    // Only the Settle handler is bound here, with no field, so viewSettle is the sole link to this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_shop_balance_settle, "method 'Settle'");
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Settle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    viewBack = view;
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
    ShopBalanceActivity target = this.target;
    // Clearing this.target before the fields are nulled makes any second unbind hit this check and
    // throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references from this binding, and its fields
    // must not be used.
    target.tv_title = null;
    target.view = null;
    target.recy_shop = null;
    target.tv_xl = null;
    target.tv_jg = null;
    target.tv_zh = null;
    target.parent = null;
    target.iv_icon = null;
    target.tv_md_name = null;
    target.bv = null;
    target.tv_total = null;
    target.tv_edit = null;
    target.recy_gwc = null;

    // Removing each listener drops the anonymous class that still points at the activity. Nulling
    // the kept view then releases the view itself.
    viewXl.setOnClickListener(null);
    viewXl = null;
    viewJg.setOnClickListener(null);
    viewJg = null;
    viewZh.setOnClickListener(null);
    viewZh = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewShowPopLayout.setOnClickListener(null);
    viewShowPopLayout = null;
    viewShowPopBg.setOnClickListener(null);
    viewShowPopBg = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
