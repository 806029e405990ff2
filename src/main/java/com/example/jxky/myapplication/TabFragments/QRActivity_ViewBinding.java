/*
 * Connects QRActivity's annotated fields to views in its window and routes taps on the back text
 * to back(). The back view is kept in tvActionbarBackView so that unbind can detach its listener
 * after nulling every field. unbind throws IllegalStateException if it is called again.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View tvActionbarBackView;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    tvActionbarBackView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a fast
    // double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.iv_bar_cade = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_cade'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    // actionbar stays a plain View with no cast, since only its background is set.
    target.actionbar = Utils.findRequiredView(source, R.id.qr_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.iv_bar_cade = null;
    target.iv_qr_code = null;
    target.actionbar = null;

    // Removing the listener means the view's click handler no longer keeps the activity reachable.
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
