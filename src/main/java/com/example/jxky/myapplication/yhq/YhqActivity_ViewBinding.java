/*
 * Wires YhqActivity's views for ButterKnife. The back TextView is bound twice: it fills tv_back
 * and its click calls back(). The constructor also binds the title, the TabLayout and the
 * RecyclerView. unbind clears all four fields and the click listener, and it may be called only
 * once.
 */
package com.example.jxky.myapplication.yhq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class YhqActivity_ViewBinding implements Unbinder {
  private YhqActivity target;

  private View view2131624549;

  @UiThread
  public YhqActivity_ViewBinding(YhqActivity target) {
    // Searches the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YhqActivity_ViewBinding(final YhqActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the tv_back field and the back() click, because both use the
    // tv_actionbar_back id.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    // castView checks that the found view is a TextView before it is stored in tv_back.
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624549 = view;
    // The debouncing listener ignores a second click that comes too soon after the first, so one
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_yhq, "field 'tablayout'", TabLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy_yhq1, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhqActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tablayout = null;
    target.recy = null;

    // Removes the click listener so the back view no longer calls into the activity after
    // unbinding.
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
