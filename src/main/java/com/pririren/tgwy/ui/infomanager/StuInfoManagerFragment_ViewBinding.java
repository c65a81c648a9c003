/*
 * Binds the student-manager fragment's list, index bar, side hint, add button and refresh layout
 * into its fields. It also routes clicks on the add button to onViewClicked. unbind nulls those
 * fields and removes the listener, and a second call throws.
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

public class StuInfoManagerFragment_ViewBinding implements Unbinder {
  private StuInfoManagerFragment target;

  private View btnAddInfoView;

  @UiThread
  public StuInfoManagerFragment_ViewBinding(final StuInfoManagerFragment target, View source) {
    this.target = target;

    View view;
    target.stuRecycle = Utils.findRequiredViewAsType(source, R.id.stu_recycle, "field 'stuRecycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // The add button is both a field and a click target. It is found once, then cast, and the
    // message names both uses for a failure.
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", ImageView.class);
    // Kept only so unbind can detach the listener.
    btnAddInfoView = view;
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
    StuInfoManagerFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuRecycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.btnAddInfo = null;
    target.smartRefreshLayout = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
  }
}
