/*
 * Binds ClassInfoManagerFragment's fields to views under the fragment's inflated root, routes taps
 * on btn_add_info to onViewClicked, and undoes both in unbind, which the fragment calls from
 * onDestroy. The only constructor takes an explicit source view, because the fragment passes the
 * view it inflated itself. Lookups throw if an id is absent or the view has the wrong type.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassInfoManagerFragment_ViewBinding implements Unbinder {
  private ClassInfoManagerFragment target;

  /**
   * Keeps the btn_add_info view so unbind can remove its listener.
   */
  private View view2131296337;

  @UiThread
  public ClassInfoManagerFragment_ViewBinding(final ClassInfoManagerFragment target, View source) {
    this.target = target;

    target.classRecycle = Utils.findRequiredViewAsType(source, R.id.class_recycle, "field 'classRecycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", ImageView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoManagerFragment target = this.target;
    // Unbinding twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classRecycle = null;
    target.btnAddInfo = null;
    target.smartRefreshLayout = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
