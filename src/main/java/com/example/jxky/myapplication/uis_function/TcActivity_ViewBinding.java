/*
 * Butter Knife binding for TcActivity: it looks up the title TextView and the expandable list,
 * stores them in the activity's fields, and sends clicks on the back view to back(). The
 * one-argument constructor searches the window's decor view. unbind reverses all of this.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class TcActivity_ViewBinding implements Unbinder {
  private TcActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the view.
   */
  private View tvActionbarBackView;

  @UiThread
  public TcActivity_ViewBinding(TcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TcActivity_ViewBinding(final TcActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is not in the layout, naming the field or method in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.exlv = Utils.findRequiredViewAsType(source, R.id.exlv_tc, "field 'exlv'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvActionbarBackView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls back() once.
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
    TcActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so a repeat call cannot reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.exlv = null;

    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
