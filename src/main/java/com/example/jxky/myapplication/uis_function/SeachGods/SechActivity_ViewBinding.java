/*
 * Connects SechActivity to its layout. The constructor finds four views, stores them in the
 * activity and sets debounced click listeners on the search and back buttons, which call Seach and
 * back. unbind clears those fields, detaches both listeners and throws if called twice.
 */
package com.example.jxky.myapplication.uis_function.SeachGods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class SechActivity_ViewBinding implements Unbinder {
  private SechActivity target;

  private View tvSechView;

  private View tvActionbarBackView;

  @UiThread
  public SechActivity_ViewBinding(SechActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SechActivity_ViewBinding(final SechActivity target, View source) {
    this.target = target;

    View view;
    target.et_sech = Utils.findRequiredViewAsType(source, R.id.et_sech, "field 'et_sech'", EditText.class);
    // Uses the untyped lookup, since ll_history is declared as a plain View.
    target.ll_history = Utils.findRequiredView(source, R.id.ll_sech_history, "field 'll_history'");
    target.recy_history = Utils.findRequiredViewAsType(source, R.id.recy_sech_history, "field 'recy_history'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_sech, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sech, "method 'Seach'");
    tvSechView = view;
    // Debouncing drops extra taps until the main thread re-enables clicks. A double tap therefore
    // sends only one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Seach();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvActionbarBackView = view;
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
    SechActivity target = this.target;
    // target is set to null just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null. Code in the activity that runs later must
    // not use them.
    target.et_sech = null;
    target.ll_history = null;
    target.recy_history = null;
    target.recyclerView = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // classes that captured target.
    tvSechView.setOnClickListener(null);
    tvSechView = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
