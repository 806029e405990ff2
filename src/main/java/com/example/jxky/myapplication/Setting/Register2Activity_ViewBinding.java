/*
 * Finds the sign-up screen's views under a root view and assigns them to the activity's fields.
 * Clicks on the two eye icons, the code button, the register button and the back button go to
 * Pass1, Pass2, getYzm, Regish and back. Every lookup is required, so the layout must hold each id
 * with the expected view type. unbind() clears the fields and the five listeners and may run only
 * once.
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
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

public class Register2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), where null marks the bindings as released.
   */
  private Register2Activity target;

  /**
   * The five clicked views are held only so unbind() can detach their listeners.
   */
  private View ivPass1View;

  private View ivPass2View;

  private View tvGetYzmView;

  private View tvRegistView;

  private View tvActionbarBackView;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // The decor view serves as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'et_pass'", EditText.class);
    target.et_argin_pass = Utils.findRequiredViewAsType(source, R.id.et_regist_argin_password, "field 'et_argin_pass'", EditText.class);
    // One lookup serves as both the field and the click target. findRequiredView throws if the id
    // is absent, and castView throws on a wrong view type.
    view = Utils.findRequiredView(source, R.id.iv_pass1, "field 'iv_pas1' and method 'Pass1'");
    target.iv_pas1 = Utils.castView(view, R.id.iv_pass1, "field 'iv_pas1'", ImageView.class);
    ivPass1View = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled,
    // so a quick double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass2, "field 'iv_pas2' and method 'Pass2'");
    target.iv_pas2 = Utils.castView(view, R.id.iv_pass2, "field 'iv_pas2'", ImageView.class);
    ivPass2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass2();
      }
    });
    // A fast double tap on the code button therefore sends one SMS request, not two.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'getYzm'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", CountDownTextView.class);
    tvGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_regist_yzm, "field 'et_yzm'", EditText.class);
    target.tv_wraing = Utils.findRequiredViewAsType(source, R.id.tv_regist_wraing, "field 'tv_wraing'", TextView.class);
    // The register button binds only a method, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'Regish'");
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Regish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvActionbarBackView = view;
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
    Register2Activity target = this.target;
    // A second call throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_pass = null;
    target.et_argin_pass = null;
    target.iv_pas1 = null;
    target.iv_pas2 = null;
    target.tv_get_yzm = null;
    target.et_yzm = null;
    target.tv_wraing = null;

    // Detaching the listeners drops their references to the activity, letting it be released.
    ivPass1View.setOnClickListener(null);
    ivPass1View = null;
    ivPass2View.setOnClickListener(null);
    ivPass2View = null;
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
