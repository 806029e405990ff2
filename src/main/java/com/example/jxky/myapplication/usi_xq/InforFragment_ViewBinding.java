/*
 * Butter Knife binding that fills InforFragment's recyclerView from the fragment's view and sets
 * it to null again on unbind. The lookup throws if the layout lacks the id.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class InforFragment_ViewBinding implements Unbinder {
  private InforFragment target;

  @UiThread
  public InforFragment_ViewBinding(InforFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforFragment target = this.target;
    // A second unbind throws; target is nulled first, so a repeat call never reaches the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
