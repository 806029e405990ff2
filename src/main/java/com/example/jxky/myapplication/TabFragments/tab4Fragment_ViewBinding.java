/*
 * Butter Knife binder for tab4Fragment. The constructor looks up the RecyclerView recy_dpj and the
 * empty-order text in the inflated view and assigns them to the fragment's fields, and unbind
 * clears both fields again.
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

public class tab4Fragment_ViewBinding implements Unbinder {
  private tab4Fragment target;

  @UiThread
  public tab4Fragment_ViewBinding(tab4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_dpj, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab4Fragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty_order = null;
  }
}
