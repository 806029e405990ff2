/*
 * ButterKnife binding for BalanceShoppingMallActivity. It assigns the activity's annotated view
 * fields and wires the four clickable views to zh(), jg(), xl() and back(). The one-argument
 * constructor uses the window's decor view as the lookup root. Required lookups fail with an
 * exception when a view is missing or of the wrong type. Clicks pass through
 * DebouncingOnClickListener, so a rapid repeat tap is dropped. unbind() nulls the fields, detaches
 * the listeners and can run only once.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class BalanceShoppingMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private BalanceShoppingMallActivity target;

  /**
   * These clicked views are kept only so unbind() can remove their listeners.
   */
  private View zhView;
  private View jgView;
  private View xlView;
  private View backView;

  @UiThread
  public BalanceShoppingMallActivity_ViewBinding(BalanceShoppingMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceShoppingMallActivity_ViewBinding(final BalanceShoppingMallActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recy_mall = Utils.findRequiredViewAsType(source, R.id.recy_balance_shopping_mall, "field 'recy_mall'", RecyclerView.class);
    target.recy_tj = Utils.findRequiredViewAsType(source, R.id.recy_balance_shopping_mall_tj, "field 'recy_tj'", RecyclerView.class);
    target.rl_sort = Utils.findRequiredViewAsType(source, R.id.rl_balance_shopping_mall_sort, "field 'rl_sort'", RelativeLayout.class);
    // A single lookup both fills the tv_zh field and wires the zh() click handler.
    view = Utils.findRequiredView(source, R.id.tv_me_balance_sort_zh, "field 'tv_zh' and method 'zh'");
    target.tv_zh = Utils.castView(view, R.id.tv_me_balance_sort_zh, "field 'tv_zh'", TextView.class);
    zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_balance_sort_jg, "field 'tv_jg' and method 'jg'");
    target.tv_jg = Utils.castView(view, R.id.tv_me_balance_sort_jg, "field 'tv_jg'", TextView.class);
    jgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_balance_sort_xl, "field 'tv_xl' and method 'xl'");
    target.tv_xl = Utils.castView(view, R.id.tv_me_balance_sort_xl, "field 'tv_xl'", TextView.class);
    xlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.xl();
      }
    });
    target.rg_fl = Utils.findRequiredViewAsType(source, R.id.rg_balance_shopping_mall_fl, "field 'rg_fl'", RadioGroup.class);
    // The back view fills no field. It is kept only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceShoppingMallActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recy_mall = null;
    target.recy_tj = null;
    target.rl_sort = null;
    target.tv_zh = null;
    target.tv_jg = null;
    target.tv_xl = null;
    target.rg_fl = null;

    // Removing the listeners drops their references to the activity.
    zhView.setOnClickListener(null);
    zhView = null;
    jgView.setOnClickListener(null);
    jgView = null;
    xlView.setOnClickListener(null);
    xlView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
