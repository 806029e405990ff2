/*
 * Connects RefundXqActivity's annotated fields and click handlers to the views in its layout, and
 * can later disconnect them. The constructor finds each view under the given root, casts it to its
 * field's type and stores it. For the three clickable views it installs listeners that forward to
 * revocation, back and progress. unbind undoes this exactly once: it clears the fields, removes
 * the listeners and throws if called again.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RefundXqActivity_ViewBinding implements Unbinder {
  private RefundXqActivity target;

  /**
   * Holds the revoke view so that unbind can later remove its click listener.
   */
  private View view2131624409;

  private View view2131624549;

  private View view2131624410;

  @UiThread
  public RefundXqActivity_ViewBinding(RefundXqActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundXqActivity_ViewBinding(final RefundXqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_refund_xq, "field 'recyclerView'", RecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_refund_date, "field 'tv_date'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_price'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_refund_no, "field 'tv_no'", TextView.class);
    // A single lookup serves both the tv_revocation_refund field and the revocation click handler;
    // the view is found first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_revocation_refund, "field 'tv_revocation_refund' and method 'revocation'");
    target.tv_revocation_refund = Utils.castView(view, R.id.tv_revocation_refund, "field 'tv_revocation_refund'", TextView.class);
    view2131624409 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap sends only one revoke request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_progress, "method 'progress'");
    view2131624410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundXqActivity target = this.target;
    // Clearing target below turns a second unbind call into this exception instead of repeated
    // null writes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.tv_date = null;
    target.tv_price = null;
    target.tv_no = null;
    target.tv_revocation_refund = null;

    // Removing the listeners breaks the link from these views back to the activity held by the
    // anonymous classes.
    view2131624409.setOnClickListener(null);
    view2131624409 = null;
    view2131624549.setOnClickListener(null);
    view2131624549 = null;
    view2131624410.setOnClickListener(null);
    view2131624410 = null;
  }
}
