/*
 * Wires the six view fields of P2Adpater.ViewHolder1 to the widgets of one outer package row, and
 * releases them again on unbind. The constructor looks up each id inside the given row view and
 * casts the result to the field's type. A missing or wrongly typed widget throws while the holder
 * is being built. unbind must follow the constructor and may run only once.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class P2Adpater$ViewHolder1_ViewBinding implements Unbinder {
  private P2Adpater.ViewHolder1 target;

  @UiThread
  public P2Adpater$ViewHolder1_ViewBinding(P2Adpater.ViewHolder1 target, View source) {
    this.target = target;

    // Field names and id names differ here, for example ll_jyg is filled from rl_jyg. The quoted
    // field name only labels the error raised when the id is missing or has another type.
    target.ll_jyg = Utils.findRequiredViewAsType(source, R.id.rl_jyg, "field 'll_jyg'", RelativeLayout.class);
    target.tv_jftc_title = Utils.findRequiredViewAsType(source, R.id.tv_jftc_title, "field 'tv_jftc_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_jftc_inner, "field 'listView'", ListView.class);
    target.iv_juouge = Utils.findRequiredViewAsType(source, R.id.iv_jyg, "field 'iv_juouge'", ImageView.class);
    target.tv_jyouge_tite = Utils.findRequiredViewAsType(source, R.id.tv_jyouge_title, "field 'tv_jyouge_tite'", TextView.class);
    target.tv_jyouge_seales = Utils.findRequiredViewAsType(source, R.id.tv_jyouge_seales, "field 'tv_jyouge_seales'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2Adpater.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_jyg = null;
    target.tv_jftc_title = null;
    target.listView = null;
    target.iv_juouge = null;
    target.tv_jyouge_tite = null;
    target.tv_jyouge_seales = null;
  }
}
