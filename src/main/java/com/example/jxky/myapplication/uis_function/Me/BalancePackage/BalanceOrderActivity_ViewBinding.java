/*
 * Connects BalanceOrderActivity's annotated fields and click methods to views under a root and
 * releases them again. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each view by id, stores it in the target's field and attaches
 * click listeners that call back() and submit(). unbind nulls every bound field, removes both
 * listeners and works only once.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.DancingNumber.DancingNumberView;
import com.handmark.pulltorefresh.library.SwichButton.SwitchButton;

public class BalanceOrderActivity_ViewBinding implements Unbinder {
  private BalanceOrderActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131624549;

  /**
   * Kept so unbind can detach the submit button's listener.
   */
  private View view2131624092;

  @UiThread
  public BalanceOrderActivity_ViewBinding(BalanceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceOrderActivity_ViewBinding(final BalanceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of another type is reported with the quoted
    // field name instead of leaving the field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.balance_swich_button, "field 'sb'", SwitchButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyclerView'", RecyclerView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_offset = Utils.findRequiredViewAsType(source, R.id.tv_balance_repair_offset, "field 'tv_offset'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_balance_order_total_pice, "field 'tv_total'", TextView.class);
    target.dnv_hj = Utils.findRequiredViewAsType(source, R.id.tv_balance_order_hj, "field 'dnv_hj'", DancingNumberView.class);
    target.tv_deduction_price = Utils.findRequiredViewAsType(source, R.id.tv_balance_deduction_price, "field 'tv_deduction_price'", TextView.class);
    target.et_mesg = Utils.findRequiredViewAsType(source, R.id.et_balance_order_mesg, "field 'et_mesg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624549 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_order_submit, "method 'submit'");
    view2131624092 = view;
    // Debounced like the back button, so a fast double tap reaches submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BalanceOrderActivity target = this.target;
    // A second unbind reaches this check because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sb = null;
    target.recyclerView = null;
    target.tv_shop_name = null;
    target.tv_offset = null;
    target.tv_total = null;
    target.dnv_hj = null;
    target.tv_deduction_price = null;
    target.et_mesg = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
    view2131624092.setOnClickListener(null);
    view2131624092 = null;
  }
}
