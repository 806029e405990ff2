/*
 * Binds DingDanActivity's annotated fields to views in its window. It also connects the submit and
 * back views to Jfsubmit and back through debouncing click listeners. The two click views are kept
 * so that unbind can remove their listeners. unbind clears every field it set, and calling it a
 * second time throws.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class DingDanActivity_ViewBinding implements Unbinder {
  private DingDanActivity target;

  /**
   * The view wired to Jfsubmit, kept so that unbind can detach its listener.
   */
  private View view2131624175;

  /**
   * The view wired to back, kept so that unbind can detach its listener.
   */
  private View view2131624549;

  @UiThread
  public DingDanActivity_ViewBinding(DingDanActivity target) {
    // Looks the views up across the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingDanActivity_ViewBinding(final DingDanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted name identifies the field in the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_jf_hj = Utils.findRequiredViewAsType(source, R.id.tv_jf_hj, "field 'tv_jf_hj'", TextView.class);
    target.ll_settlemt = Utils.findRequiredView(source, R.id.ll_dd_submit, "field 'll_settlemt'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_jf_order, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pingan_submit, "method 'Jfsubmit'");
    view2131624175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Jfsubmit();
      }
    });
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
    DingDanActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_jf_hj = null;
    target.ll_settlemt = null;
    target.recyclerView = null;

    view2131624175.setOnClickListener(null);
    view2131624175 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
