/*
 * Binds the grid RecyclerView and refresh layout of a StuPraiseInfoListFragment from the
 * fragment's inflated view, and clears them on unbind. ButterKnife.bind in the fragment's
 * getLayout returns an instance of this class, which the fragment keeps as unbinder and calls in
 * onDestroyView.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StuPraiseInfoListFragment_ViewBinding implements Unbinder {
  private StuPraiseInfoListFragment target;

  @UiThread
  public StuPraiseInfoListFragment_ViewBinding(StuPraiseInfoListFragment target, View source) {
    this.target = target;

    // Throws when either id is missing from the view or refers to a view of another type.
    target.praiseInfoRecycle = Utils.findRequiredViewAsType(source, R.id.praise_info_recycle, "field 'praiseInfoRecycle'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuPraiseInfoListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseInfoRecycle = null;
    target.smartRefreshView = null;
  }
}
