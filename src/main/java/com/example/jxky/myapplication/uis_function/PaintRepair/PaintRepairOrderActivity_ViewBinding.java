/*
 * Connects PaintRepairOrderActivity to its layout. The constructor finds thirteen views by id and
 * stores them in the activity's fields. It then attaches debounced click listeners to three views
 * that call back, submit and position. unbind undoes this: it clears the fields, detaches the
 * listeners and refuses a second call.
 */
package com.example.jxky.myapplication.uis_function.PaintRepair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PaintRepairOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity, and set to null there so a repeat call can be detected.
   */
  private PaintRepairOrderActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View actionbarBackView;

  private View goToPayView;

  private View locationView;

  /**
   * Uses the window's decor view as the search root. It must therefore run after the content view
   * is set, or the required lookups fail.
   */
  @UiThread
  public PaintRepairOrderActivity_ViewBinding(PaintRepairOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintRepairOrderActivity_ViewBinding(final PaintRepairOrderActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view. The field assigned right after each lookup
    // keeps the lasting reference.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.iv_paint_repair = Utils.findRequiredViewAsType(source, R.id.iv_paint_repair_order_md, "field 'iv_paint_repair'", ImageView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_order_md_name, "field 'tv_md_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_order_md_distance, "field 'tv_distance'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_order_md_address, "field 'tv_address'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_service, "field 'tv_service'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_paint_reapir_md_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_order_total_pice, "field 'tv_total_price'", TextView.class);
    target.tv_hj = Utils.findRequiredViewAsType(source, R.id.tv_paint_repair_order_hj, "field 'tv_hj'", TextView.class);
    target.iv_pf = Utils.findRequiredViewAsType(source, R.id.iv_paint_repari_order_md_pf, "field 'iv_pf'", ImageView.class);
    target.tv_pf = Utils.findRequiredViewAsType(source, R.id.tv_paint_repari_order_md_pf, "field 'tv_pf'", TextView.class);
    target.et_mesg = Utils.findRequiredViewAsType(source, R.id.et_paint_repair_mesg, "field 'et_mesg'", EditText.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    actionbarBackView = view;
    // The debouncing listener drops further clicks until the main thread has run its posted
    // re-enable. Fast double taps therefore reach back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The pay button calls submit. Debouncing here keeps a double tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'submit'");
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The ll_location row calls position.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'position'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.position();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintRepairOrderActivity target = this.target;
    // target was set to null below on the first call. A second unbind therefore fails here instead
    // of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views. Any later use of
    // these fields in the activity sees null.
    target.iv_paint_repair = null;
    target.tv_md_name = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.tv_service = null;
    target.tv_order_number = null;
    target.tv_total_price = null;
    target.tv_hj = null;
    target.iv_pf = null;
    target.tv_pf = null;
    target.et_mesg = null;
    target.tv_standard = null;
    target.tv_title = null;

    // Listeners are removed before the field is cleared. Each anonymous listener captured target,
    // so a view left with its listener would still reach the activity.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
