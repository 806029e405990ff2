/*
 * Sets Pa1ragment's recyclerview from the R.id.recy_pa1 view under the given root, and fails if
 * that view is absent or is not a RecyclerView. unbind nulls both that field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Pa1ragment_ViewBinding implements Unbinder {
  private Pa1ragment target;

  @UiThread
  public Pa1ragment_ViewBinding(Pa1ragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_pa1, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pa1ragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
