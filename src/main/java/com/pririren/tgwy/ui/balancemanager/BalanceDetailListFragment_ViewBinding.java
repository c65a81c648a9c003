/*
 * Connects BalanceDetailListFragment's annotated fields to views in a given root by id, failing if
 * a required view is missing or has the wrong type. The filter-time view also gets a debounced
 * click listener that forwards to onViewClicked. unbind reverses all of this, and works only once
 * per binding.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceDetailListFragment_ViewBinding implements Unbinder {
  private BalanceDetailListFragment target;

  /**
   * The filter view is kept here so unbind can detach its click listener after the target's field
   * has been nulled.
   */
  private View tvFilterTimeView;

  @UiThread
  public BalanceDetailListFragment_ViewBinding(final BalanceDetailListFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvBalanceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_balance_type_name, "field 'tvBalanceTypeName'", TextView.class);
    target.tvBalanceSum = Utils.findRequiredViewAsType(source, R.id.tv_balance_sum, "field 'tvBalanceSum'", TextView.class);
    // The view is looked up and then cast as two steps so that the uncast reference is available
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tvFilterTime' and method 'onViewClicked'");
    target.tvFilterTime = Utils.castView(view, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
    tvFilterTimeView = view;
    // Clicks go through DebouncingOnClickListener before reaching onViewClicked, so rapid repeat
    // taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.tvDateMoney = Utils.findRequiredViewAsType(source, R.id.tv_date_money, "field 'tvDateMoney'", TextView.class);
    target.balanceRecycle = Utils.findRequiredViewAsType(source, R.id.balance_recycle, "field 'balanceRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailListFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceTypeName = null;
    target.tvBalanceSum = null;
    target.tvFilterTime = null;
    target.tvSelectDate = null;
    target.tvDateMoney = null;
    target.balanceRecycle = null;
    target.refreshLayout = null;

    // The listener is removed so the detached view no longer refers back to the fragment.
    tvFilterTimeView.setOnClickListener(null);
    tvFilterTimeView = null;
  }
}
