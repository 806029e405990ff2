/*
 * Connects SpecialSaleActivity's bound fields to views found under a root view and routes clicks
 * on the back text to back(); unbind clears those links.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class SpecialSaleActivity_ViewBinding implements Unbinder {
  private SpecialSaleActivity target;

  private View view2131624549;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(final SpecialSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or not of the expected type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_mrtm, "field 'recyclerview'", RecyclerView.class);
    target.rg_mrtm = Utils.findRequiredViewAsType(source, R.id.rg_mrtm, "field 'rg_mrtm'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_mrtm_lqxt, "field 'rb1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    // The back view is kept so unbind can remove its click listener.
    view2131624549 = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleActivity target = this.target;
    // A second call to unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;
    target.rg_mrtm = null;
    target.rb1 = null;

    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
