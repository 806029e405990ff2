/*
 * Connects InsuranceActivity's fields and click handlers to the views under a root view. Each
 * field is looked up by id and checked for type, and four views get debouncing click listeners
 * that call showPow, insurance, goInsurance and back. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears every field and listener, and a second
 * call throws.
 */
package com.example.jxky.myapplication.uis_function.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as already cleared.
   */
  private InsuranceActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View view2131624250;

  private View view2131624246;

  private View view2131624252;

  private View view2131624549;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has a different type, and the description string
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_owner_name = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'et_owner_name'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'et_id_number'", EditText.class);
    target.et_cp_number = Utils.findRequiredViewAsType(source, R.id.et_cp_number, "field 'et_cp_number'", EditText.class);
    // One view serves as both a field and a click target, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_chose_abbreviation, "field 'tv_abbrviation' and method 'showPow'");
    target.tv_abbrviation = Utils.castView(view, R.id.tv_chose_abbreviation, "field 'tv_abbrviation'", TextView.class);
    view2131624250 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so showPow does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPow();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_insurance_parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_insurance_md, "field 'tv_insurance_md' and method 'insurance'");
    target.tv_insurance_md = Utils.castView(view, R.id.tv_insurance_md, "field 'tv_insurance_md'", TextView.class);
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insurance();
      }
    });
    target.iv_insurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'iv_insurance'", ImageView.class);
    target.et_tjr = Utils.findRequiredViewAsType(source, R.id.et_insurance_tjr, "field 'et_tjr'", EditText.class);
    // The submit button has only a handler and no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_insurance, "method 'goInsurance'");
    view2131624252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInsurance();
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
    InsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.tv_title = null;
    target.et_owner_name = null;
    target.et_id_number = null;
    target.et_cp_number = null;
    target.tv_abbrviation = null;
    target.parent = null;
    target.tv_insurance_md = null;
    target.iv_insurance = null;
    target.et_tjr = null;

    // Removing the listeners stops these views from keeping references to the activity once
    // bindings are cleared.
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
