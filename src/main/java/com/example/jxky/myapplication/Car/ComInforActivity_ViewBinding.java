/*
 * Wires ComInforActivity to its layout. The constructor finds six text views and stores them in
 * the activity's fields. It also finds five clickable views and gives each a listener that calls
 * one activity method: ChosePl, ChoseNf, ChoseNk, Save or back. The clickable views are also kept
 * in this object's own fields so that unbind can later remove their listeners. The constructor
 * must run after the activity's content view is set, and unbind may run only once.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class ComInforActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private ComInforActivity target;

  private View rlCominforPlView;

  private View rlCominforNfView;

  private View rlCominforNkView;

  private View btnCominforSaveView;

  private View tvActionbarBackView;

  @UiThread
  public ComInforActivity_ViewBinding(ComInforActivity target) {
    // With no explicit root, every lookup searches the window's decor view, so the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInforActivity_ViewBinding(final ComInforActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text only names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_pp = Utils.findRequiredViewAsType(source, R.id.tv_cominfor_pp, "field 'tv_pp'", TextView.class);
    target.tv_cx = Utils.findRequiredViewAsType(source, R.id.tv_cominfor_cx, "field 'tv_cx'", TextView.class);
    target.tv_pl = Utils.findRequiredViewAsType(source, R.id.tv_cominfor_pl, "field 'tv_pl'", TextView.class);
    target.tv_nf = Utils.findRequiredViewAsType(source, R.id.tv_cominfor_nf, "field 'tv_nf'", TextView.class);
    target.tv_nk = Utils.findRequiredViewAsType(source, R.id.tv_cominfor_nk, "field 'tv_nk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cominfor_pl, "method 'ChosePl'");
    rlCominforPlView = view;
    // The debouncing listener keeps a quick double tap from calling ChosePl twice; the same holds
    // for the four listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChosePl();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cominfor_nf, "method 'ChoseNf'");
    rlCominforNfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoseNf();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cominfor_nk, "method 'ChoseNk'");
    rlCominforNkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChoseNk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cominfor_save, "method 'Save'");
    btnCominforSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Save();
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
    ComInforActivity target = this.target;
    // Clearing target before the views means a repeated call fails here instead of calling methods
    // on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_pp = null;
    target.tv_cx = null;
    target.tv_pl = null;
    target.tv_nf = null;
    target.tv_nk = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the screen no longer keeps it reachable.
    rlCominforPlView.setOnClickListener(null);
    rlCominforPlView = null;
    rlCominforNfView.setOnClickListener(null);
    rlCominforNfView = null;
    rlCominforNkView.setOnClickListener(null);
    rlCominforNkView = null;
    btnCominforSaveView.setOnClickListener(null);
    btnCominforSaveView = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
