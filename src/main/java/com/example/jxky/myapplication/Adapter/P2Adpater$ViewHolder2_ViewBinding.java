/*
 * Connects the seven widgets of one inner package item, held by P2Adpater.ViewHolder2, to that
 * holder's fields, and clears them on unbind. Each lookup searches only the given item view, so
 * every id must come from the inflated item layout. A missing or mistyped view throws while the
 * holder is being built.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class P2Adpater$ViewHolder2_ViewBinding implements Unbinder {
  private P2Adpater.ViewHolder2 target;

  @UiThread
  public P2Adpater$ViewHolder2_ViewBinding(P2Adpater.ViewHolder2 target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_pa_tc, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_name, "field 'tv_name'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_pa_cost, "field 'tv_cost'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_pa_point, "field 'tv_point'", TextView.class);
    // The checkbox is found by its layout id. P2Adpater later replaces that id with the row
    // position, so this lookup only works because holders are created right after inflation.
    target.cb = Utils.findRequiredViewAsType(source, R.id.ch_pa_tc, "field 'cb'", CheckBox.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_sales, "field 'tv_sales'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_xq, "field 'tv_xq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2Adpater.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
    target.tv_cost = null;
    target.tv_point = null;
    target.cb = null;
    target.tv_sales = null;
    target.tv_xq = null;
  }
}
