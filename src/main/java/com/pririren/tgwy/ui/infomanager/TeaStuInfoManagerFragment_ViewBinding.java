/*
 * Binds TeaStuInfoManagerFragment's annotated fields to the views found under a root view, and
 * sends clicks on the add button to onViewClicked. The constructor throws if a required view is
 * missing or has the wrong type. unbind reverses the binding and throws if it is called again,
 * because the first call clears target.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeaStuInfoManagerFragment_ViewBinding implements Unbinder {
  private TeaStuInfoManagerFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnAddInfoView;

  @UiThread
  public TeaStuInfoManagerFragment_ViewBinding(final TeaStuInfoManagerFragment target,
      View source) {
    this.target = target;

    target.stuRecycle = Utils.findRequiredViewAsType(source, R.id.stu_recycle, "field 'stuRecycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", ImageView.class);
    btnAddInfoView = view;
    // Debouncing drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaStuInfoManagerFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuRecycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.btnAddInfo = null;
    target.smartRefreshLayout = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
  }
}
