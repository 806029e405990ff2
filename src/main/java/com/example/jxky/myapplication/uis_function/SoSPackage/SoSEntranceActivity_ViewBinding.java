/*
 * Connects SoSEntranceActivity's annotated fields to views found under a source view. It routes
 * clicks on the start field, destination field, order button and back view to chooseLocation,
 * destination, goOrder and back. The one-argument constructor searches the activity window's decor
 * view. Lookups throw when a required view is missing or has another type, so the layout must hold
 * all nine ids. unbind runs once: it clears the eight fields and four listeners, and a second call
 * throws IllegalStateException.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.example.jxky.myapplication.R;

public class SoSEntranceActivity_ViewBinding implements Unbinder {
  private SoSEntranceActivity target;

  /**
   * Clicked views are held so unbind can remove their listeners; the back view is held only for
   * that purpose.
   */
  private View view2131624478;

  private View view2131624479;

  private View view2131624480;

  private View view2131624549;

  @UiThread
  public SoSEntranceActivity_ViewBinding(SoSEntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoSEntranceActivity_ViewBinding(final SoSEntranceActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_sos, "field 'mapView'", TextureMapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_sos_type, "field 'rg'", RadioGroup.class);
    target.rb_tuoche = Utils.findRequiredViewAsType(source, R.id.rb_tuoche, "field 'rb_tuoche'", RadioButton.class);
    // One lookup both binds tv_start and wires the view to chooseLocation.
    view = Utils.findRequiredView(source, R.id.tv_sos_starting, "field 'tv_start' and method 'chooseLocation'");
    target.tv_start = Utils.castView(view, R.id.tv_sos_starting, "field 'tv_start'", TextView.class);
    view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sos_destination, "field 'tv_destionation' and method 'destination'");
    target.tv_destionation = Utils.castView(view, R.id.tv_sos_destination, "field 'tv_destionation'", TextView.class);
    view2131624479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.destination();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_sos_order, "field 'btn_go_order' and method 'goOrder'");
    target.btn_go_order = Utils.castView(view, R.id.btn_go_sos_order, "field 'btn_go_order'", Button.class);
    view2131624480 = view;
    // The debouncing listener collapses rapid repeated taps on the order button into one goOrder
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent_sos_map, "field 'parent'", RelativeLayout.class);
    // The back view has no field; only its click is bound.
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
    SoSEntranceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tv_title = null;
    target.rg = null;
    target.rb_tuoche = null;
    target.tv_start = null;
    target.tv_destionation = null;
    target.btn_go_order = null;
    target.parent = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // activity.
    view2131624478.setOnClickListener(null);
    view2131624478 = null;
    view2131624479.setOnClickListener(null);
    view2131624479 = null;
    view2131624480.setOnClickListener(null);
    view2131624480 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
