/*
 * Attaches the three optional widgets of RecycleCarAdapter.MyViewHolder to the row view passed in,
 * and nulls them on unbind. An optional lookup leaves its field null when the id is absent. This
 * lets the same holder wrap the adapter's header view as well as a car row.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RecycleCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecycleCarAdapter.MyViewHolder target;

  @UiThread
  public RecycleCarAdapter$MyViewHolder_ViewBinding(RecycleCarAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A view with this id but another type still fails the cast.
    target.tv_car_name = Utils.findOptionalViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.iv_car = Utils.findOptionalViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_letter = Utils.findOptionalViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleCarAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_name = null;
    target.iv_car = null;
    target.tv_letter = null;
  }
}
