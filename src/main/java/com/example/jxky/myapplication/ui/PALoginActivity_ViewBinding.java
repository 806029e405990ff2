/*
 * Connects PALoginActivity's annotated fields and click methods to the views in its layout, and
 * later undoes that. The two-argument constructor looks up each required view by id and casts it
 * to the field's type. It also puts a DebouncingOnClickListener on four views, each calling
 * getYzm, login, ForgetPaw or Regist. Those four views are kept in fields so unbind can detach
 * their listeners after nulling the activity's view fields. unbind works only once per binding.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;
import com.handmark.pulltorefresh.library.CustomView.NbButton;

public class PALoginActivity_ViewBinding implements Unbinder {
  private PALoginActivity target;

  /**
   * The tv_login_yzm view, kept so unbind can remove its click listener.
   */
  private View view2131624351;

  /**
   * The btn_login view, kept for unbind.
   */
  private View view2131624354;

  /**
   * The tv_forget_pas view, kept for unbind.
   */
  private View view2131624355;

  /**
   * The tv_start_regist view, kept for unbind.
   */
  private View view2131624356;

  @UiThread
  public PALoginActivity_ViewBinding(PALoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PALoginActivity_ViewBinding(final PALoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText_no = Utils.findRequiredViewAsType(source, R.id.et_phNo, "field 'editText_no'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yanzheng, "field 'et_yzm'", EditText.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_login_yzm, "field 'tv_login_yzm' and method 'getYzm'");
    target.tv_login_yzm = Utils.castView(view, R.id.tv_login_yzm, "field 'tv_login_yzm'", CountDownTextView.class);
    view2131624351 = view;
    // ButterKnife's debouncing listener drops a second click posted before the first is handled,
    // so getYzm is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'nbButton' and method 'login'");
    target.nbButton = Utils.castView(view, R.id.btn_login, "field 'nbButton'", NbButton.class);
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    target.rb_pasw = Utils.findRequiredViewAsType(source, R.id.rb_password, "field 'rb_pasw'", RadioButton.class);
    target.rb_yzm = Utils.findRequiredViewAsType(source, R.id.rb_yzm, "field 'rb_yzm'", RadioButton.class);
    target.rg_login = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rg_login'", RadioGroup.class);
    target.actionbar = Utils.findRequiredView(source, R.id.login_actionbar, "field 'actionbar'");
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_logint_parent, "field 'parent'", RelativeLayout.class);
    // tv_forget_pas has only a click method and no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_forget_pas, "method 'ForgetPaw'");
    view2131624355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPaw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_regist, "method 'Regist'");
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Regist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PALoginActivity target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_no = null;
    target.et_yzm = null;
    target.tv_login_yzm = null;
    target.nbButton = null;
    target.tv_back = null;
    target.rb_pasw = null;
    target.rb_yzm = null;
    target.rg_login = null;
    target.actionbar = null;
    target.parent = null;

    // Clearing each listener removes the views' reference to the anonymous listeners that point
    // back at the activity.
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
  }
}
