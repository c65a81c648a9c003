/*
 * Wires the notice screen's views to the activity's fields by id and clears them again on unbind.
 * Each required lookup fails at bind time, naming the quoted field, if an id is missing or its
 * view has another type. unbind may be called only once.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherNoticeActivity_ViewBinding implements Unbinder {
  private TeacherNoticeActivity target;

  @UiThread
  public TeacherNoticeActivity_ViewBinding(TeacherNoticeActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherNoticeActivity_ViewBinding(TeacherNoticeActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvNotClassCount = Utils.findRequiredViewAsType(source, R.id.tv_not_class_count, "field 'tvNotClassCount'", TextView.class);
    target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    target.tvOverCount = Utils.findRequiredViewAsType(source, R.id.tv_over_count, "field 'tvOverCount'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherNoticeActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvRight = null;
    target.tvNotClassCount = null;
    target.tvSumCount = null;
    target.tvOverCount = null;
    target.smartRefreshLayout = null;
    target.recyclerview = null;
  }
}
