/*
 * Connects UserBalanceListActivity's view fields to the views in its layout and routes clicks on
 * the filter-time row to onViewClicked. The one-argument constructor searches the activity's decor
 * view, so it only works after setContentView has run. unbind nulls the fields and detaches the
 * click listener, and it may be called only once per binding.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserBalanceListActivity_ViewBinding implements Unbinder {
  private UserBalanceListActivity target;

  private View llFilterTimeView;

  @UiThread
  public UserBalanceListActivity_ViewBinding(UserBalanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBalanceListActivity_ViewBinding(final UserBalanceListActivity target, View source) {
    this.target = target;

    View view;
    target.etStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'etStuName'", EditText.class);
    // The filter-time row is looked up once and serves both as the field and as the click source;
    // the view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_filter_time, "field 'llFilterTime' and method 'onViewClicked'");
    target.llFilterTime = Utils.castView(view, R.id.ll_filter_time, "field 'llFilterTime'", LinearLayout.class);
    llFilterTimeView = view;
    // The debouncing listener ignores a click that arrives right after another one, so rapid taps
    // open only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.userBalanceRecycle = Utils.findRequiredViewAsType(source, R.id.user_balance_recycle, "field 'userBalanceRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvFilterTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBalanceListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStuName = null;
    target.llFilterTime = null;
    target.userBalanceRecycle = null;
    target.smartRefreshLayout = null;
    target.tvFilterTime = null;

    // Removing the listener drops the reference that the click handler holds to the activity.
    llFilterTimeView.setOnClickListener(null);
    llFilterTimeView = null;
  }
}
