/*
 * Wires RegisterActivity to its layout: the title and the phone field go into the activity's
 * fields, and clicks on the next button and the back arrow call Next and back. The two clickable
 * views are kept here so unbind can remove their listeners. unbind clears everything and may run
 * only once.
 */
package com.example.jxky.myapplication.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvRegistNextView;

  private View tvActionbarBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // Throws if the layout lacks et_regist_phone or if that view is not an EditText; the quoted
    // text only labels the error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_next, "method 'Next'");
    tvRegistNextView = view;
    // The debouncing listener keeps a quick double tap from running Next twice, which would
    // otherwise open Register2Activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Next();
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
    RegisterActivity target = this.target;
    // target is cleared before the views, so a second unbind fails here instead of touching view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_phone = null;

    // Removing each listener drops the listener's reference to the activity.
    tvRegistNextView.setOnClickListener(null);
    tvRegistNextView = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
