/*
 * Wires the annotated fields and click handlers of PaintRepairEntranceActivity. The constructor
 * looks up each view under the root, assigns the fields, attaches debounced listeners for back()
 * and go_repair_list(), and collects the 21 marker views into viewList. unbind nulls every field
 * and detaches both listeners.
 */
package com.example.jxky.myapplication.uis_function.PaintRepair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PaintRepairEntranceActivity_ViewBinding implements Unbinder {
  private PaintRepairEntranceActivity target;

  private View actionbarBackView;

  private View goRepairListView;

  @UiThread
  public PaintRepairEntranceActivity_ViewBinding(PaintRepairEntranceActivity target) {
    // With no root given, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintRepairEntranceActivity_ViewBinding(final PaintRepairEntranceActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_paintRepair, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the tv_back field and the back() click. The view is cast to TextView
    // for the field and also kept in actionbarBackView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    actionbarBackView = view;
    // DebouncingOnClickListener ignores clicks until a posted re-enable runs, so a fast double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.actionbar = Utils.findRequiredView(source, R.id.repair_entrance_actionbar, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.btn_go_paint_repair_list, "method 'go_repair_list'");
    goRepairListView = view;
    // The same debouncing keeps a double tap on the list button from starting BaseMdActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_repair_list();
      }
    });
    // The order of these lookups fixes the indices the activity's click handler uses, from
    // hou_bao_xian at 0 to che_ding at 20. Any missing id makes construction fail.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.hou_bao_xian, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_bao_xian, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_yi_ban1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_yi_ban2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_yi_ban1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_yi_ban2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_che_men1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_che_men2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_che_men1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_che_men2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.ho_che_gai, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qian_che_gai, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qun_bian1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.qun_bian2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_shi_jing1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.hou_shi_jing2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.zuo_a_zhu1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.zuo_a_zhu2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.zuo_c_zhu1, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.zuo_c_zhu2, "field 'viewList'"), 
        Utils.findRequiredView(source, R.id.che_ding, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be cleared after this.target is
    // nulled.
    PaintRepairEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.tv_back = null;
    target.actionbar = null;
    target.viewList = null;

    // The click views are kept in fields of their own, so the listeners can be removed even though
    // target.tv_back is already null.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    goRepairListView.setOnClickListener(null);
    goRepairListView = null;
  }
}
