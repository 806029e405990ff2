/*
 * Binds the fragment's list and empty-text fields to the views with those ids under the given
 * root, and sets them back to null on unbind.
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

public class tab3Fragment_ViewBinding implements Unbinder {
  private tab3Fragment target;

  @UiThread
  public tab3Fragment_ViewBinding(tab3Fragment target, View source) {
    this.target = target;

    // A view that is missing or of another type fails here, at binding time, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_daz, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab3Fragment target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty_order = null;
  }
}
