/*
 * Binds the fragment's recyclerView and tv_empty_order fields to views found by id in the given
 * layout, and clears them again on unbind.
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

public class tab2Fragment_ViewBinding implements Unbinder {
  private tab2Fragment target;

  @UiThread
  public tab2Fragment_ViewBinding(tab2Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or of another type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_dfk, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab2Fragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty_order = null;
  }
}
