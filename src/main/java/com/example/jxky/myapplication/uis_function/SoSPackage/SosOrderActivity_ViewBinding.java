/*
 * Connects SosOrderActivity to its layout. Each bound field is looked up by id under a root view
 * and cast to its type, and four views get click listeners that call abbrevia, choose, submit and
 * back. The clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind clears the activity's view fields and this binding's own references, and it
 * can run only once.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class SosOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SosOrderActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners; the submit and back
   * views are not stored on the activity.
   */
  private View view2131624489;
  private View view2131624488;
  private View view2131624497;
  private View view2131624549;

  @UiThread
  public SosOrderActivity_ViewBinding(SosOrderActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosOrderActivity_ViewBinding(final SosOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw with the quoted description when the id is
    // missing or the view has another type, so a layout change fails here at bind time rather than
    // later as a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click method, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_sos_abbreviation, "field 'btn_abbre' and method 'abbrevia'");
    target.btn_abbre = Utils.castView(view, R.id.btn_sos_abbreviation, "field 'btn_abbre'", Button.class);
    view2131624489 = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a double
    // tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abbrevia();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_sos_order_parent, "field 'parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sos_chose_car, "field 'tv_shoose_car' and method 'choose'");
    target.tv_shoose_car = Utils.castView(view, R.id.tv_sos_chose_car, "field 'tv_shoose_car'", TextView.class);
    view2131624488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_sos_order_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_sos_order_name, "field 'et_name'", EditText.class);
    target.et_cp = Utils.findRequiredViewAsType(source, R.id.et_sos_order_cp, "field 'et_cp'", EditText.class);
    target.et_mesg = Utils.findRequiredViewAsType(source, R.id.et_sos_order_mesg, "field 'et_mesg'", EditText.class);
    target.tv_destionation = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_destionation, "field 'tv_destionation'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_distance, "field 'tv_distance'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_start, "field 'tv_start'", TextView.class);
    target.tv_hj = Utils.findRequiredViewAsType(source, R.id.tv_sos_hj, "field 'tv_hj'", TextView.class);
    target.tv_beyound_distance = Utils.findRequiredViewAsType(source, R.id.tv_beyound_distance, "field 'tv_beyound_distance'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_service, "field 'tv_service'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_price_rule, "field 'tv_rule'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_sos_order_price, "field 'tv_price'", TextView.class);
    // submit and back have no field, so these views are fetched only to attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_sos_submit_order, "method 'submit'");
    view2131624497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SosOrderActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks the binding as released even while the
    // cleanup below runs.
    this.target = null;

    target.tv_title = null;
    target.btn_abbre = null;
    target.parent = null;
    target.tv_shoose_car = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_cp = null;
    target.et_mesg = null;
    target.tv_destionation = null;
    target.tv_distance = null;
    target.tv_start = null;
    target.tv_hj = null;
    target.tv_beyound_distance = null;
    target.tv_service = null;
    target.tv_rule = null;
    target.tv_price = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity.
    view2131624489.setOnClickListener(null);
    view2131624489 = null;
    view2131624488.setOnClickListener(null);
    view2131624488 = null;
    view2131624497.setOnClickListener(null);
    view2131624497 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
