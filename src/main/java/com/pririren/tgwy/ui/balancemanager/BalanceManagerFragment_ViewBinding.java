/*
 * Connects a BalanceManagerFragment to three views in its layout and later disconnects it.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pririren.tgwy.R;

public class BalanceManagerFragment_ViewBinding implements Unbinder {
  private BalanceManagerFragment target;

  @UiThread
  public BalanceManagerFragment_ViewBinding(BalanceManagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_view, "field 'tvTopView'", TextView.class);
    target.tlBalanceManager = Utils.findRequiredViewAsType(source, R.id.tl_balance_manager, "field 'tlBalanceManager'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call throw at the check above, so
    // the bindings are released only once.
    this.target = null;

    target.tvTopView = null;
    target.tlBalanceManager = null;
    target.fragmentViewpager = null;
  }
}
