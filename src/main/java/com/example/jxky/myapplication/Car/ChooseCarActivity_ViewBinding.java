/*
 * Connects ChooseCarActivity's view fields and its back handler to the views of a layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view. A required
 * view that is absent makes the lookup throw an exception naming the field. unbind clears every
 * field and the click listener, and throws if called a second time.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.WaveSideBar.WaveSideBar;

public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  private View backView;

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarActivity_ViewBinding(final ChooseCarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reclview_car, "field 'recyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.recy_right = Utils.findRequiredViewAsType(source, R.id.recy_car, "field 'recy_right'", RecyclerView.class);
    // One view serves both the tv_back field and the back click, so it is looked up once and cast
    // afterwards.
    View view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sb'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.drawerLayout = null;
    target.recy_right = null;
    target.tv_back = null;
    target.tv_title = null;
    target.sb = null;

    // The listener captures target, so removing it drops that reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
