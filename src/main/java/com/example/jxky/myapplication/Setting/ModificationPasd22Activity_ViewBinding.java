/*
 * Finds the password-change screen's views under a root view and stores them in the activity's
 * fields. It also routes clicks on the code button, the eye icon, the confirm button and the back
 * button to the activity's methods. Every lookup is required, so the layout must already be set.
 * unbind() reverses the work once, clearing the fields and detaching the listeners.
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

public class ModificationPasd22Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), where null marks the bindings as already released.
   */
  private ModificationPasd22Activity target;

  /**
   * The four clicked views are held only so unbind() can detach their listeners later.
   */
  private View tvMdfi2YzmView;

  private View ivPass1View;

  private View tvSureMdfi2View;

  private View tvActionbarBackView;

  @UiThread
  public ModificationPasd22Activity_ViewBinding(ModificationPasd22Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationPasd22Activity_ViewBinding(final ModificationPasd22Activity target,
      View source) {
    this.target = target;

    View view;
    target.tv_tite = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_tite'", TextView.class);
    target.tv_mdfi2_wraing = Utils.findRequiredViewAsType(source, R.id.tv_mdfi2_pasd_wraing, "field 'tv_mdfi2_wraing'", TextView.class);
    // One lookup serves as both the field and the click target. findRequiredView throws if the id
    // is absent, and castView throws if the view is not a CountDownTextView.
    view = Utils.findRequiredView(source, R.id.tv_mdfi2_yzm, "field 'tv_get_yzm' and method 'getYzm'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_mdfi2_yzm, "field 'tv_get_yzm'", CountDownTextView.class);
    tvMdfi2YzmView = view;
    // The debouncing listener drops a repeat click that lands before the previous one is handled,
    // so a double tap calls getYzm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_mdfi2_yzm, "field 'et_yzm'", EditText.class);
    target.et_pasd = Utils.findRequiredViewAsType(source, R.id.et_mdfi2__password, "field 'et_pasd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass1, "field 'iv_pas1' and method 'Pass1'");
    target.iv_pas1 = Utils.castView(view, R.id.iv_pass1, "field 'iv_pas1'", ImageView.class);
    ivPass1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass1();
      }
    });
    // This view and the back view bind only a method, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_sure_mdfi2, "method 'Sure_mdif'");
    tvSureMdfi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sure_mdif();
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
    ModificationPasd22Activity target = this.target;
    // A second call throws instead of passing silently, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tite = null;
    target.tv_mdfi2_wraing = null;
    target.tv_get_yzm = null;
    target.et_yzm = null;
    target.et_pasd = null;
    target.iv_pas1 = null;

    // Removing the listeners drops their references to the activity, so it can be released.
    tvMdfi2YzmView.setOnClickListener(null);
    tvMdfi2YzmView = null;
    ivPass1View.setOnClickListener(null);
    ivPass1View = null;
    tvSureMdfi2View.setOnClickListener(null);
    tvSureMdfi2View = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
