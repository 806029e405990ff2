/*
 * Connects SecondFragment's annotated fields and click handlers to the views inside a given root
 * view. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the fragment. Four of those views get debouncing click listeners that forward to popCityPicker,
 * popSerWindow, popSortWindow and seach. Those four views are kept so unbind can detach their
 * listeners and null every field.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.R;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  /**
   * These four fields hold the click targets, so that unbind can remove their listeners later.
   */
  private View view2131624763;

  private View view2131624764;

  private View view2131624765;

  private View view2131624761;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws, and the quoted text names the field in that error
    // message.
    target.tv_empty_md = Utils.findRequiredViewAsType(source, R.id.tv_empty_md, "field 'tv_empty_md'", TextView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv_shopbussiness, "field 'spv'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_md2, "field 'recyclerView'", RecyclerView.class);
    // tv_cityname is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cityname, "field 'tv_cityName' and method 'popCityPicker'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityname, "field 'tv_cityName'", TextView.class);
    view2131624763 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap opens one picker instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popCityPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'popSerWindow'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view2131624764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popSerWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'popSortWindow'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view2131624765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popSortWindow();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.second_fragment_actionabr, "field 'actionbar'");
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_md2_parent, "field 'parent'", RelativeLayout.class);
    target.et_seach = Utils.findRequiredViewAsType(source, R.id.et_second_fragment_seach, "field 'et_seach'", EditText.class);
    // The search button has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_seach_md, "method 'seach'");
    view2131624761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seach();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_md = null;
    target.spv = null;
    target.recyclerView = null;
    target.tv_cityName = null;
    target.tv_service = null;
    target.tv_sort = null;
    target.tv_back = null;
    target.tv_title = null;
    target.actionbar = null;
    target.parent = null;
    target.et_seach = null;

    // Removing the listeners stops the views from holding the old target through the anonymous
    // listeners.
    view2131624763.setOnClickListener(null);
    view2131624763 = null;
    view2131624764.setOnClickListener(null);
    view2131624764 = null;
    view2131624765.setOnClickListener(null);
    view2131624765 = null;
    view2131624761.setOnClickListener(null);
    view2131624761 = null;
  }
}
