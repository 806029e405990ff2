/*
 * Connects QualityActivity's title and its two result panels to the layout, and sends back-view
 * clicks to back(). unbind clears all three fields and the listener once, and throws if called
 * after the bindings are already gone.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class QualityActivity_ViewBinding implements Unbinder {
  private QualityActivity target;

  private View view2131624549;

  @UiThread
  public QualityActivity_ViewBinding(QualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityActivity_ViewBinding(final QualityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // Binds the id rl_flae to the field rl_flase, so the layout id and the field name differ.
    target.rl_flase = Utils.findRequiredViewAsType(source, R.id.rl_flae, "field 'rl_flase'", RelativeLayout.class);
    target.rl_true = Utils.findRequiredViewAsType(source, R.id.rl_true, "field 'rl_true'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    // Stores the back view so that unbind can remove the listener set next.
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
    QualityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at the null check above.
    this.target = null;

    target.tv_title = null;
    target.rl_flase = null;
    target.rl_true = null;

    view2131624549.setOnClickListener(null);
    view2131624549 = null;
  }
}
