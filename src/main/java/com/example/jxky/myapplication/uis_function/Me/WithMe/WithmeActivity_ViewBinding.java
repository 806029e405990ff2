/*
 * Binds the actionbar of WithmeActivity. The constructor stores the title TextView in
 * target.tv_title and routes clicks on the back view to target.bcak() through a debounced
 * listener. unbind clears the field and the listener.
 */
package com.example.jxky.myapplication.uis_function.Me.WithMe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class WithmeActivity_ViewBinding implements Unbinder {
  private WithmeActivity target;

  private View actionbarBackView;

  @UiThread
  public WithmeActivity_ViewBinding(WithmeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithmeActivity_ViewBinding(final WithmeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if tv_actionbar_title is absent or is not a TextView, so the
    // layout must contain that view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'bcak'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcak();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before this.target is nulled, so target.tv_title can still
    // be cleared after the field is gone.
    WithmeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // The listener is removed through the stored actionbarBackView, because the activity holds no
    // field for the back view.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
