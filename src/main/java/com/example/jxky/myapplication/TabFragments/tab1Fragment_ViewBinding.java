/*
 * Fills the fragment's two view fields from the given root view by id and nulls them again on
 * unbind.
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

public class tab1Fragment_ViewBinding implements Unbinder {
  private tab1Fragment target;

  @UiThread
  public tab1Fragment_ViewBinding(tab1Fragment target, View source) {
    this.target = target;

    // Each view is looked up by id in source and cast to its field's type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab1Fragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty_order = null;
  }
}
