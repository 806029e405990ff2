/*
 * Butter Knife binder for tab5Fragment. The constructor looks up the empty-order text and the
 * RecyclerView recy_tab5 in the inflated view and stores them in the fragment's fields, and unbind
 * sets both fields back to null.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class tab5Fragment_ViewBinding implements Unbinder {
  private tab5Fragment target;

  @UiThread
  public tab5Fragment_ViewBinding(tab5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // its message, so binding fails at once rather than later in initUi.
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_tab5, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab5Fragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_order = null;
    target.recyclerview = null;
  }
}
