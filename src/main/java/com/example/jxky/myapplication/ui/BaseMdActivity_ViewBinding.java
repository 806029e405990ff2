/*
 * Binds BaseMdActivity's views by id and wires the back arrow's click to target.back(); unbind
 * clears those fields and the listener again. Both constructors end in the same lookup; the
 * one-argument form searches the window's decor view.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.DropDownMenu;

public class BaseMdActivity_ViewBinding implements Unbinder {
  private BaseMdActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are nulled.
   */
  private View actionbarBackView;

  @UiThread
  public BaseMdActivity_ViewBinding(BaseMdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMdActivity_ViewBinding(final BaseMdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.paint_drop_menu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty_paint_repair, "field 'tv_empty'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_paint_repair_parent, "field 'parent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    actionbarBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // back() runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.actionbar = Utils.findRequiredView(source, R.id.repair_list_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMdActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
    target.tv_empty = null;
    target.parent = null;
    target.tv_title = null;
    target.tv_back = null;
    target.actionbar = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
