/*
 * Connects HotTopActivity's title, first radio button, list and radio group fields to its layout,
 * and routes the back view's clicks to back(). The category buttons are not bound here; the
 * activity handles them through its own check listener. unbind clears the four fields and the back
 * listener and refuses a second call.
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

public class HotTopActivity_ViewBinding implements Unbinder {
  private HotTopActivity target;

  /**
   * Kept only so that unbind can detach the back view's click listener.
   */
  private View view2131624549;

  @UiThread
  public HotTopActivity_ViewBinding(HotTopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopActivity_ViewBinding(final HotTopActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // Only the first radio button gets a field, since doBusiness checks it; the other buttons are
    // reached by id in onCheckedChanged.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_hottop1, "field 'rb1'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_top_recyview, "field 'recyclerView'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_hottop, "field 'rg'", RadioGroup.class);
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
    HotTopActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rb1 = null;
    target.recyclerView = null;
    target.rg = null;

    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
