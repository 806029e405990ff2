/*
 * Connects PoiSearchActivity's annotated fields to views found under a source view, and routes
 * clicks on three views to chooseCity, bcak and search. The one-argument constructor uses the
 * activity window's decor view as that source. Each ButterKnife lookup throws when a required view
 * is missing or has another type. unbind runs once: it nulls the fields and the click listeners,
 * and a second call throws IllegalStateException.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131624380;

  private View view2131624549;

  private View view2131624382;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // A single lookup serves both the tv_city field and the chooseCity click handler.
    view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tv_city' and method 'chooseCity'");
    target.tv_city = Utils.castView(view, R.id.tv_choose_city, "field 'tv_city'", TextView.class);
    view2131624380 = view;
    // The debouncing listener collapses rapid repeated clicks into one chooseCity call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    target.et_posi = Utils.findRequiredViewAsType(source, R.id.et_posi_search, "field 'et_posi'", EditText.class);
    target.actionbar = Utils.findRequiredView(source, R.id.poi_search_actionbar, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'bcak'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcak();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_poi_search, "field 'recyclerView'", RecyclerView.class);
    // The search trigger has no field; it is stored only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_seach_posi_search, "method 'search'");
    view2131624382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_city = null;
    target.et_posi = null;
    target.actionbar = null;
    target.tv_back = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
    view2131624382.setOnClickListener(null);
    view2131624382 = null;
  }
}
