/*
 * Connects CarMangerActivity's annotated fields and click handlers to views in a view tree. The
 * constructor finds each required id under the root and assigns tv_title, recyclerView and
 * btn_add. It also attaches debounced click listeners that call addCar and back. unbind reverses
 * this once, clearing the fields and both listeners, and throws if called again.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class CarMangerActivity_ViewBinding implements Unbinder {
  private CarMangerActivity target;

  private View addView;

  private View backView;

  @UiThread
  public CarMangerActivity_ViewBinding(CarMangerActivity target) {
    // The decor view is the lookup root, so ids anywhere in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMangerActivity_ViewBinding(final CarMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_manager, "field 'recyclerView'", RecyclerView.class);
    // The add button is both stored in a field and given a listener, so its view is kept in
    // addView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_car_manager_add, "field 'btn_add' and method 'addCar'");
    target.btn_add = Utils.castView(view, R.id.btn_car_manager_add, "field 'btn_add'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    // The back view has only a handler and no field, so it is looked up as a plain View and kept
    // just to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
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
    CarMangerActivity target = this.target;
    // The null target marks a binding that was already cleared; a repeat call fails here instead
    // of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.btn_add = null;

    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
