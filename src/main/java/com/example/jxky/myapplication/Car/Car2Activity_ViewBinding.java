/*
 * Connects Car2Activity's annotated fields and its back() handler to views in a view tree. The
 * constructor looks up each required id under the given root and assigns the views straight into
 * the activity's fields. unbind clears those fields and the click listener, and may run only once
 * per binding.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Car2Activity_ViewBinding implements Unbinder {
  private Car2Activity target;

  private View backView;

  @UiThread
  public Car2Activity_ViewBinding(Car2Activity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Car2Activity_ViewBinding(final Car2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; the lookup fails with
    // it if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    // Kept so unbind can remove the click listener later.
    backView = view;
    // Butter Knife's debouncing listener ignores a second tap that comes too soon, so back() is
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_car2, "field 'vp'", ViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_car2_name, "field 'tv_name'", TextView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.car2_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Car2Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.vp = null;
    target.tv_name = null;
    target.actionbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
