/*
 * Copies the views of GodsXqActivity into its fields by resource ID and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Each required lookup
 * checks the view type and carries a field description for its error. unbind drops the target
 * before nulling the fields.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class GodsXqActivity_ViewBinding implements Unbinder {
  private GodsXqActivity target;

  @UiThread
  public GodsXqActivity_ViewBinding(GodsXqActivity target) {
    // Uses the whole window hierarchy as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GodsXqActivity_ViewBinding(GodsXqActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xq_tab, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.xq_vp, "field 'vp'", ViewPager.class);
    target.rg_footer = Utils.findRequiredViewAsType(source, R.id.rg_xq_footer, "field 'rg_footer'", RadioGroup.class);
    target.rb_sc = Utils.findRequiredViewAsType(source, R.id.rb_xq_sc, "field 'rb_sc'", RadioButton.class);
    target.rb_dh = Utils.findRequiredViewAsType(source, R.id.rb_xq_dh, "field 'rb_dh'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.xq_toolbar, "field 'toolbar'", Toolbar.class);
    target.parent = Utils.findRequiredView(source, R.id.xp_parent, "field 'parent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GodsXqActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vp = null;
    target.rg_footer = null;
    target.rb_sc = null;
    target.rb_dh = null;
    target.toolbar = null;
    target.parent = null;
  }
}
