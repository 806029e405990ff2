/*
 * Connects OilActivity's WebView and title fields to its layout and sends clicks on the back view
 * to back(). The constructor without a root searches the window's decor view. unbind clears both
 * fields and the listener, and throws if the bindings were already cleared.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class OilActivity_ViewBinding implements Unbinder {
  private OilActivity target;

  private View view2131624549;

  @UiThread
  public OilActivity_ViewBinding(OilActivity target) {
    // Forwards to the two-argument constructor with the window's decor view as the root for all
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilActivity_ViewBinding(final OilActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if wb_oil is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_oil, "field 'webView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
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
    OilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_title = null;

    // Detaching the listener stops the back view from keeping the activity reachable after unbind.
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
