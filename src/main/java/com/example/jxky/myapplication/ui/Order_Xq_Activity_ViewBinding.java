/*
 * Binds Order_Xq_Activity's annotated view fields and its back-button click, then releases them on
 * unbind. The constructor looks up each required view by id inside the given root and assigns it
 * to the activity's field; the back button gets a debounced listener that calls back(). unbind
 * clears the target, every bound field and the listener, and a second call throws.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Order_Xq_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Order_Xq_Activity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public Order_Xq_Activity_ViewBinding(Order_Xq_Activity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_Xq_Activity_ViewBinding(final Order_Xq_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_order_xq, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_qr = Utils.findRequiredViewAsType(source, R.id.tv_qr_order, "field 'tv_qr'", TextView.class);
    target.tv_delete_order = Utils.findRequiredViewAsType(source, R.id.tv_cancle_order, "field 'tv_delete_order'", TextView.class);
    target.tv_paly = Utils.findRequiredViewAsType(source, R.id.tv_play_order, "field 'tv_paly'", TextView.class);
    target.tv_finsh = Utils.findRequiredViewAsType(source, R.id.tv_finsh_order, "field 'tv_finsh'", TextView.class);
    target.tv_pj = Utils.findRequiredViewAsType(source, R.id.tv_pj_order, "field 'tv_pj'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_my_order_xq_parent, "field 'parent'", LinearLayout.class);
    target.tv_pay_store = Utils.findRequiredViewAsType(source, R.id.tv_pay_store, "field 'tv_pay_store'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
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
    Order_Xq_Activity target = this.target;
    // Only the first unbind succeeds; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.tv_qr = null;
    target.tv_delete_order = null;
    target.tv_paly = null;
    target.tv_finsh = null;
    target.tv_pj = null;
    target.parent = null;
    target.tv_pay_store = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
