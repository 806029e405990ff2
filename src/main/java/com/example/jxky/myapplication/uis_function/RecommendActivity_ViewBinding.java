package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds the title, the list and the back button of RecommendActivity. A missing id makes
 * construction throw.
 */
public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View actionbarBackView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_recommend, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    actionbarBackView = view;
    // Debounced: a second tap that arrives before the first is handled does not call back twice.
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
    RecommendActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    // Cleared so the back view no longer refers to the activity.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
