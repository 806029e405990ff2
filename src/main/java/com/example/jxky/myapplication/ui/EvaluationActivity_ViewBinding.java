/*
 * Binds EvaluationActivity's three rating bars, list, title and right-hand action text by id. It
 * connects the right action to uploadingOss() and the back arrow to back(). unbind reverses this
 * by nulling the fields and removing both listeners, and it may run only once per binding.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Both clicked views are kept here because unbind must remove their listeners after the target
   * is cleared.
   */
  private View actionbarRightView;

  private View actionbarBackView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.js_ratbar1 = Utils.findRequiredViewAsType(source, R.id.js_ratbar1, "field 'js_ratbar1'", RatingBar.class);
    target.js_ratbar2 = Utils.findRequiredViewAsType(source, R.id.js_ratbar2, "field 'js_ratbar2'", RatingBar.class);
    target.js_ratbar3 = Utils.findRequiredViewAsType(source, R.id.js_ratbar3, "field 'js_ratbar3'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reyc_evaluation, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // This view serves both as the tv_right field and as the click source, hence the cast after
    // the plain lookup.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'tv_right' and method 'uploadingOss'");
    target.tv_right = Utils.castView(view, R.id.tv_actionbar_right, "field 'tv_right'", TextView.class);
    actionbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadingOss();
      }
    });
    // The back arrow has no field on the target, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    actionbarBackView = view;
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
    EvaluationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.js_ratbar1 = null;
    target.js_ratbar2 = null;
    target.js_ratbar3 = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_right = null;

    actionbarRightView.setOnClickListener(null);
    actionbarRightView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
