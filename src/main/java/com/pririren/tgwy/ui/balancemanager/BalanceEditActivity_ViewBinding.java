/*
 * Connects BalanceEditActivity's tab bar and pager fields to views found by id, failing if either
 * view is missing or has the wrong type, and clears the fields again in unbind.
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

public class BalanceEditActivity_ViewBinding implements Unbinder {
  private BalanceEditActivity target;

  @UiThread
  public BalanceEditActivity_ViewBinding(BalanceEditActivity target) {
    // Without an explicit root, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceEditActivity_ViewBinding(BalanceEditActivity target, View source) {
    this.target = target;

    target.tlBalanceManager = Utils.findRequiredViewAsType(source, R.id.tl_balance_manager, "field 'tlBalanceManager'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceEditActivity target = this.target;
    // Only the first unbind succeeds; a repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBalanceManager = null;
    target.fragmentViewpager = null;
  }
}
