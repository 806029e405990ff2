/*
 * Binds UpdatePaswActivity's annotated fields and click handlers to views found under a root view,
 * and undoes both in unbind. The one-argument constructor uses the activity's window decor view as
 * that root. Each clickable view is kept in a numbered field so unbind can detach its listener;
 * the submit button and back arrow are held only here, since the activity has no field for them.
 * Clicks pass through DebouncingOnClickListener before calling Pass1, Pass2, Pass3, UpderPawd or
 * back.
 */
package com.example.jxky.myapplication.Setting;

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

public class UpdatePaswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private UpdatePaswActivity target;

  private View view2131624287;

  private View view2131624429;

  private View view2131624525;

  private View view2131624526;

  private View view2131624549;

  @UiThread
  public UpdatePaswActivity_ViewBinding(UpdatePaswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePaswActivity_ViewBinding(final UpdatePaswActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // root or of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_old_pasw = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_pasw'", EditText.class);
    target.et_new_pasw = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_pasw'", EditText.class);
    target.et_affirm_pasw = Utils.findRequiredViewAsType(source, R.id.et_affirm_password, "field 'et_affirm_pasw'", EditText.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast into the activity
    // field and stored here before their listener is set.
    view = Utils.findRequiredView(source, R.id.iv_pass1, "field 'iv_pass1' and method 'Pass1'");
    target.iv_pass1 = Utils.castView(view, R.id.iv_pass1, "field 'iv_pass1'", ImageView.class);
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass2, "field 'iv_pass2' and method 'Pass2'");
    target.iv_pass2 = Utils.castView(view, R.id.iv_pass2, "field 'iv_pass2'", ImageView.class);
    view2131624429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass3, "field 'iv_pass3' and method 'Pass3'");
    target.iv_pass3 = Utils.castView(view, R.id.iv_pass3, "field 'iv_pass3'", ImageView.class);
    view2131624525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_pasd, "method 'UpderPawd'");
    view2131624526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpderPawd();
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
    UpdatePaswActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; removing the listeners below stops
    // the views from calling back into the activity.
    target.tv_title = null;
    target.et_old_pasw = null;
    target.et_new_pasw = null;
    target.et_affirm_pasw = null;
    target.tv_bind = null;
    target.iv_pass1 = null;
    target.iv_pass2 = null;
    target.iv_pass3 = null;

    view2131624287.setOnClickListener(null);
    view2131624287 = null;
    view2131624429.setOnClickListener(null);
    view2131624429 = null;
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
    view2131624526.setOnClickListener(null);
    view2131624526 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
