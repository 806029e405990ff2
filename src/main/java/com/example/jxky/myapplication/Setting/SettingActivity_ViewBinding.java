/*
 * Wires SettingActivity to its layout: the title goes into the activity's field, and four
 * clickable views call UpdatePasw, WithMe, Exit and back. Those views are kept here so unbind can
 * remove their listeners. unbind may run only once.
 */
package com.example.jxky.myapplication.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlSettingPaswView;

  private View rlSettingWithmeView;

  private View btnSettingExitView;

  private View tvActionbarBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_actionbar_title or if that view is not a TextView; the quoted
    // text only labels the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_pasw, "method 'UpdatePasw'");
    rlSettingPaswView = view;
    // The debouncing listener keeps a quick double tap from opening the password screen twice; the
    // three listeners below are debounced the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpdatePasw();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_withme, "method 'WithMe'");
    rlSettingWithmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WithMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_exit, "method 'Exit'");
    btnSettingExitView = view;
    // A double tap on exit is also filtered, so the preference removal and finish run once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit();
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
    SettingActivity target = this.target;
    // target is cleared before the views, so a second unbind fails here instead of touching view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Each listener holds the activity, so removing it lets a view that outlives the screen
    // release the activity.
    rlSettingPaswView.setOnClickListener(null);
    rlSettingPaswView = null;
    rlSettingWithmeView.setOnClickListener(null);
    rlSettingWithmeView = null;
    btnSettingExitView.setOnClickListener(null);
    btnSettingExitView = null;
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
