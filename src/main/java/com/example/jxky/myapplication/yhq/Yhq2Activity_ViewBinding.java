/*
 * Wires Yhq2Activity's views for ButterKnife. The constructor looks up the title TextView and the
 * RecyclerView by id and stores them in the activity's fields. It also hooks the back view's click
 * to back(). unbind clears those fields and the listener, and it may be called only once.
 */
package com.example.jxky.myapplication.yhq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Yhq2Activity_ViewBinding implements Unbinder {
  private Yhq2Activity target;

  private View view2131624549;

  @UiThread
  public Yhq2Activity_ViewBinding(Yhq2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Yhq2Activity_ViewBinding(final Yhq2Activity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field if the id is absent or has another
    // type, instead of leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_yhp, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624549 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so back() is
    // not called twice by a double tap.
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
    Yhq2Activity target = this.target;
    // Setting target to null makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;

    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
