/*
 * Connects the teacher list fragment's five views to its fields by id under the inflated root, and
 * routes clicks on the add button to the fragment's onViewClicked. The fragment gets this object
 * from ButterKnife.bind and calls unbind in onDestroyView. unbind nulls the fields and removes the
 * listener, and throws if it is called a second time.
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

public class TeacherInfoManagerFragment_ViewBinding implements Unbinder {
  private TeacherInfoManagerFragment target;

  /**
   * Held only so unbind can remove the add button's click listener.
   */
  private View btnAddInfoView;

  @UiThread
  public TeacherInfoManagerFragment_ViewBinding(final TeacherInfoManagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.teaRecycle = Utils.findRequiredViewAsType(source, R.id.tea_recycle, "field 'teaRecycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", ImageView.class);
    btnAddInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onViewClicked checks for the btn_add_info id before opening the add
        // screen.
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teaRecycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.btnAddInfo = null;
    // Once this is null, the fragment's onEvent stops triggering reloads.
    target.smartRefreshLayout = null;

    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
  }
}
