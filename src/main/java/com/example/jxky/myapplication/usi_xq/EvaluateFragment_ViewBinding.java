/*
 * Connects EvaluateFragment's list and empty-state text to views under the root view passed in.
 * unbind nulls both fields again and throws if it is called twice. There is only a constructor
 * that takes an explicit source, matching the fragment's ButterKnife.bind(this, view) call.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_ev, "field 'recyclerview'", RecyclerView.class);
    target.tv_ev = Utils.findRequiredViewAsType(source, R.id.tv_empty_ev, "field 'tv_ev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    // The target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_ev = null;
  }
}
