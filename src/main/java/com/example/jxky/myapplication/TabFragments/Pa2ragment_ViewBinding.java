/*
 * Sets Pa2ragment's lv from the R.id.lv_jftc view under the given root, and fails if that view is
 * missing or is not a ListView. unbind nulls the field and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Pa2ragment_ViewBinding implements Unbinder {
  private Pa2ragment target;

  @UiThread
  public Pa2ragment_ViewBinding(Pa2ragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_jftc, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pa2ragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
