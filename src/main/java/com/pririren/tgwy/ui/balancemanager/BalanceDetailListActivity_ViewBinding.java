/*
 * Connects BalanceDetailListActivity's tab layout and ViewPager fields to the views under the
 * source view. The lookup throws if either id is missing or has the wrong class. unbind clears
 * both fields and the target, and a second call throws IllegalStateException.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pririren.tgwy.R;

public class BalanceDetailListActivity_ViewBinding implements Unbinder {
  private BalanceDetailListActivity target;

  @UiThread
  public BalanceDetailListActivity_ViewBinding(BalanceDetailListActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailListActivity_ViewBinding(BalanceDetailListActivity target, View source) {
    this.target = target;

    target.tlTime = Utils.findRequiredViewAsType(source, R.id.tl_time, "field 'tlTime'", SegmentTabLayout.class);
    target.balanceViewpager = Utils.findRequiredViewAsType(source, R.id.balance_viewpager, "field 'balanceViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailListActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTime = null;
    target.balanceViewpager = null;
  }
}
