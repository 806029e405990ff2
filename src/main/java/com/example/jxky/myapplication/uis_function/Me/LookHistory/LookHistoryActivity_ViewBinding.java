/*
 * Binds LookHistoryActivity's recycler view and title fields, and sends clicks on the action-bar
 * back view to back(). It keeps that view so unbind can detach its listener. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.example.jxky.myapplication.uis_function.Me.LookHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class LookHistoryActivity_ViewBinding implements Unbinder {
  private LookHistoryActivity target;

  private View viewBack;

  @UiThread
  public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookHistoryActivity_ViewBinding(final LookHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_lookhistory, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookHistoryActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
