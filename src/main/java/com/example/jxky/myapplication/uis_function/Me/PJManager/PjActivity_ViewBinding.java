/*
 * Connects PjActivity's annotated fields and its back handler to views in the layout, and undoes
 * that on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each required view by id, fails if any is missing, and sends clicks on
 * the back view to target.back() through a debouncing listener. unbind clears the fields and that
 * listener, and may run only once.
 */
package com.example.jxky.myapplication.uis_function.Me.PJManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PjActivity_ViewBinding implements Unbinder {
  private PjActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131624549;

  @UiThread
  public PjActivity_ViewBinding(PjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PjActivity_ViewBinding(final PjActivity target, View source) {
    this.target = target;

    View view;
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recy_pj, "field 'recyview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.rl_empty_pj, "field 'empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624549 = view;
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
    PjActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
    target.tv_title = null;
    target.empty = null;

    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
