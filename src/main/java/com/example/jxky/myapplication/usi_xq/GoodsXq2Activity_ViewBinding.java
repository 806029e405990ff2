/*
 * Connects GoodsXq2Activity's view fields and click handlers to the views inside one root view,
 * and later disconnects them. The constructor looks up each view by id, casts it to the field's
 * declared type and stores it on the activity. For clickable views it also keeps a private
 * reference and installs a listener that forwards the click to a method on the activity. unbind
 * reverses all of this and may run only once per instance; a second call throws.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.BageView.BadgeView;
import com.handmark.pulltorefresh.library.CustomView.MyScrollView;
import com.handmark.pulltorefresh.library.shinebuttonlib.ShineButton;

public class GoodsXq2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled in unbind, and a null value
   * is how unbind detects that bindings were already cleared.
   */
  private GoodsXq2Activity target;

  /**
   * This field and the six below hold the clicked views only so that unbind can remove their
   * listeners. Each is assigned exactly once, in the constructor.
   */
  private View jgSortView;

  private View xlSortView;

  private View zhSortView;

  private View zxSortView;

  private View shineButtonView;

  private View backView;

  private View gwcIconView;

  @UiThread
  public GoodsXq2Activity_ViewBinding(GoodsXq2Activity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window. The content view therefore has to be set before this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsXq2Activity_ViewBinding(final GoodsXq2Activity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener, so that the lookup result can
    // both fill a field and receive the click handler.
    View view;
    // A required lookup fails with an exception if the id is missing or the view has a different
    // type. The quoted text names the field in that error message.
    target.iv_shop_icon = Utils.findRequiredViewAsType(source, R.id.iv_gods_xq2_shop, "field 'iv_shop_icon'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_gods_xq2_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_pf = Utils.findRequiredViewAsType(source, R.id.iv_gods_xq2_pf, "field 'iv_pf'", ImageView.class);
    target.tv_sc_number = Utils.findRequiredViewAsType(source, R.id.tv_gods_xq2_sc_number, "field 'tv_sc_number'", TextView.class);
    target.tv_saleas = Utils.findRequiredViewAsType(source, R.id.tv_gods_xq2_saleas, "field 'tv_saleas'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_gods_xq2, "field 'recyclerview'", RecyclerView.class);
    target.bv = Utils.findRequiredViewAsType(source, R.id.bv_gods_xq2, "field 'bv'", BadgeView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_gods_xq2, "field 'scrollView'", MyScrollView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_gods_xq2, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_gods_xq2 = Utils.findRequiredViewAsType(source, R.id.ll_gods_xq2, "field 'll_gods_xq2'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.godx_xq2_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.recyclerView_drawer = Utils.findRequiredViewAsType(source, R.id.recy_gods_xq2_drawer, "field 'recyclerView_drawer'", RecyclerView.class);
    target.rg_tabbar = Utils.findRequiredViewAsType(source, R.id.rg_gods_xq2_tabbar, "field 'rg_tabbar'", RadioGroup.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_gods_xq2_tab, "field 'll_tab'", LinearLayout.class);
    // For views that are both a field and a click target, the lookup and the cast are split, so
    // one View instance fills tv_jg_sort, is saved in jgSortView and gets the listener. The same
    // pattern repeats for the xl, zh and zx sort labels.
    view = Utils.findRequiredView(source, R.id.tv_gods_xq2_jg, "field 'tv_jg_sort' and method 'jg'");
    target.tv_jg_sort = Utils.castView(view, R.id.tv_gods_xq2_jg, "field 'tv_jg_sort'", TextView.class);
    jgSortView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls jg once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gods_xq2_xl, "field 'tv_xl_sort' and method 'xl'");
    target.tv_xl_sort = Utils.castView(view, R.id.tv_gods_xq2_xl, "field 'tv_xl_sort'", TextView.class);
    xlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gods_xq2_zh, "field 'tv_zh_sort' and method 'zh'");
    target.tv_zh_sort = Utils.castView(view, R.id.tv_gods_xq2_zh, "field 'tv_zh_sort'", TextView.class);
    zhSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gods_xq2_zx, "field 'tv_zx_sort' and method 'zx'");
    target.tv_zx_sort = Utils.castView(view, R.id.tv_gods_xq2_zx, "field 'tv_zx_sort'", TextView.class);
    zxSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zx();
      }
    });
    // ll_shine and tv_collect are plain fields with no click handler, so no reference to them is
    // kept here.
    target.ll_shine = Utils.findRequiredViewAsType(source, R.id.ll_gods_xq2_shine, "field 'll_shine'", LinearLayout.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_gods_xq_collect, "field 'tv_collect'", TextView.class);
    // The shine button fills field sb and also triggers onClickCollect when tapped.
    view = Utils.findRequiredView(source, R.id.gods_xq2_shinebutton, "field 'sb' and method 'onClickCollect'");
    target.sb = Utils.castView(view, R.id.gods_xq2_shinebutton, "field 'sb'", ShineButton.class);
    shineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    target.et_xq2 = Utils.findRequiredViewAsType(source, R.id.et_gods_xq2, "field 'et_xq2'", EditText.class);
    target.tv_emtpy = Utils.findRequiredViewAsType(source, R.id.tv_emptyh_gods_xq2, "field 'tv_emtpy'", TextView.class);
    // The back and cart icons have no field on the activity. Only their listener references are
    // stored here, for removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_gods_xq2_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gods_xq2_gwc_icon, "method 'toGwc'");
    gwcIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGwc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsXq2Activity target = this.target;
    // The target is copied into a local before the field is nulled. This lets the rest of the
    // method clear the activity's fields while the instance is already marked as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so field access must
    // not outlive unbind.
    target.iv_shop_icon = null;
    target.tv_shop_name = null;
    target.iv_pf = null;
    target.tv_sc_number = null;
    target.tv_saleas = null;
    target.recyclerview = null;
    target.bv = null;
    target.scrollView = null;
    target.rl_bottom = null;
    target.ll_gods_xq2 = null;
    target.drawerLayout = null;
    target.recyclerView_drawer = null;
    target.rg_tabbar = null;
    target.ll_tab = null;
    target.tv_jg_sort = null;
    target.tv_xl_sort = null;
    target.tv_zh_sort = null;
    target.tv_zx_sort = null;
    target.ll_shine = null;
    target.tv_collect = null;
    target.sb = null;
    target.et_xq2 = null;
    target.tv_emtpy = null;

    // Each listener is detached before the reference is dropped, so the view can no longer call
    // back into the released activity.
    jgSortView.setOnClickListener(null);
    jgSortView = null;
    xlSortView.setOnClickListener(null);
    xlSortView = null;
    zhSortView.setOnClickListener(null);
    zhSortView = null;
    zxSortView.setOnClickListener(null);
    zxSortView = null;
    shineButtonView.setOnClickListener(null);
    shineButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    gwcIconView.setOnClickListener(null);
    gwcIconView = null;
  }
}
