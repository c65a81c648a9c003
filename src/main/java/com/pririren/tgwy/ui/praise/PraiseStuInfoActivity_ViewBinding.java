/*
 * Binds the tab strip and pager of a PraiseStuInfoActivity to their views by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * nulls both fields and may be called only once.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pririren.tgwy.R;

public class PraiseStuInfoActivity_ViewBinding implements Unbinder {
  private PraiseStuInfoActivity target;

  @UiThread
  public PraiseStuInfoActivity_ViewBinding(PraiseStuInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseStuInfoActivity_ViewBinding(PraiseStuInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing either view fails here.
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", SlidingTabLayout.class);
    target.classInfoViewpager = Utils.findRequiredViewAsType(source, R.id.class_info_viewpager, "field 'classInfoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseStuInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.classInfoViewpager = null;
  }
}
