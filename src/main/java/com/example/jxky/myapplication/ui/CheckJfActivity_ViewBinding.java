/*
 * Connects CheckJfActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each id under source (the window's decor view by default), casts it to the
 * field's type, and attaches click listeners that call back, jc and check. unbind clears every
 * field and listener, and it can run only once per binding.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class CheckJfActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private CheckJfActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; btn_check has no field in
   * the activity and is held only here.
   */
  private View backView;
  private View abbreviationView;
  private View checkView;

  @UiThread
  public CheckJfActivity_ViewBinding(CheckJfActivity target) {
    // Without an explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckJfActivity_ViewBinding(final CheckJfActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so that a missing or mistyped view
    // produces a readable error.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before delegating to the activity's
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_md = Utils.findRequiredViewAsType(source, R.id.tv_check_md, "field 'tv_md'", TextView.class);
    target.et_cj = Utils.findRequiredViewAsType(source, R.id.et_check_cj_number, "field 'et_cj'", EditText.class);
    target.et_cp = Utils.findRequiredViewAsType(source, R.id.et_check_cp_number, "field 'et_cp'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_check_mobile, "field 'et_mobile'", EditText.class);
    target.et_cookie = Utils.findRequiredViewAsType(source, R.id.et_check_cooker, "field 'et_cookie'", EditText.class);
    target.et_jf_number = Utils.findRequiredViewAsType(source, R.id.et_check_jf_number, "field 'et_jf_number'", EditText.class);
    target.actionbar = Utils.findRequiredView(source, R.id.check_jf_actionbar, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.btn_abbreviation, "field 'btn_abbreviation' and method 'jc'");
    target.btn_abbreviation = Utils.castView(view, R.id.btn_abbreviation, "field 'btn_abbreviation'", Button.class);
    abbreviationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jc();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_jf_check_parent, "field 'parent'", LinearLayout.class);
    // btn_check is bound for its click only, so check runs without the activity holding a
    // reference to the button.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'check'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckJfActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tv_md = null;
    target.et_cj = null;
    target.et_cp = null;
    target.et_mobile = null;
    target.et_cookie = null;
    target.et_jf_number = null;
    target.actionbar = null;
    target.btn_abbreviation = null;
    target.parent = null;

    // Detaching the listeners removes the anonymous classes that keep a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    abbreviationView.setOnClickListener(null);
    abbreviationView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
