/*
 * Connects TjActivity's back view to its back() method. The constructor finds tv_tj_back under the
 * given root and attaches a debounced listener that calls target.back(). unbind detaches that
 * listener and drops both references.
 */
package com.example.jxky.myapplication.uis_function.Me.TjManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class TjActivity_ViewBinding implements Unbinder {
  private TjActivity target;

  private View tjBackView;

  @UiThread
  public TjActivity_ViewBinding(TjActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjActivity_ViewBinding(final TjActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tj_back, "method 'back'");
    tjBackView = view;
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
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tjBackView.setOnClickListener(null);
    tjBackView = null;
  }
}
