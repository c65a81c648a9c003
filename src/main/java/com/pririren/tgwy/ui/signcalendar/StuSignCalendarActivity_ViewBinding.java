/*
 * Binds the views of StuSignCalendarActivity's layout to the activity's fields and routes clicks
 * on the title and the import button to the activity's onViewClicked. The constructors look up
 * each required view by id, cast it and store it on the target. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every field it set and may
 * run only once per binding.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class StuSignCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and uses that null to reject a
   * second unbind.
   */
  private StuSignCalendarActivity target;

  /**
   * Kept only so unbind can remove the title's click listener. The activity has its own reference
   * to the same view in titleView.
   */
  private View tvTitleClickView;

  /**
   * The import button has no field on the activity, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View btnImportSignChartView;

  @UiThread
  public StuSignCalendarActivity_ViewBinding(StuSignCalendarActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuSignCalendarActivity_ViewBinding(final StuSignCalendarActivity target, View source) {
    this.target = target;

    target.stuAvatar = Utils.findRequiredViewAsType(source, R.id.stu_avatar, "field 'stuAvatar'", CircleImageView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvFilterTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    // The title is looked up once as a plain View, then cast for the field. The same instance then
    // gets the click listener, which is why the message names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.tvTitle, "field 'titleView'", TextView.class);
    tvTitleClickView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the current click
    // has finished being dispatched. It then passes the view to onViewClicked, which can tell the
    // title and the import button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignedCountView = Utils.findRequiredViewAsType(source, R.id.tv_signed_day_count, "field 'tvSignedCountView'", TextView.class);
    target.tvUnSignedCountView = Utils.findRequiredViewAsType(source, R.id.tv_not_sign_day_count, "field 'tvUnSignedCountView'", TextView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'titleBarView'", LinearLayout.class);
    target.todaySignStatusView = Utils.findRequiredViewAsType(source, R.id.tv_today_sign_status, "field 'todaySignStatusView'", TextView.class);
    // Found only to attach the click handler, so it is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_import_sign_chart, "method 'onViewClicked'");
    btnImportSignChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StuSignCalendarActivity target = this.target;
    // A second call fails fast here rather than dereferencing the already-cleared click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuAvatar = null;
    target.tvStuName = null;
    target.tvClassType = null;
    target.tvFilterTime = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.titleView = null;
    target.tvSignedCountView = null;
    target.tvUnSignedCountView = null;
    target.titleBarView = null;
    target.todaySignStatusView = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity
    // before the view references themselves are released.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    btnImportSignChartView.setOnClickListener(null);
    btnImportSignChartView = null;
  }
}
