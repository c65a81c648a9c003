/*
 * Connects TeacherSignCalendarActivity's annotated fields and click handler to the views of its
 * layout, and undoes that on unbind. The constructor looks up each id in the source view and
 * stores it in the matching activity field; a missing view or one of the wrong type makes the
 * lookup throw. The title view and the import button also get a click listener that forwards to
 * onViewClicked. These two views are kept so unbind can remove their listeners after it clears
 * every field.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class TeacherSignCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TeacherSignCalendarActivity target;

  /**
   * Kept only so unbind can clear the import button's click listener.
   */
  private View view2131296359;

  /**
   * Kept only so unbind can clear the title view's click listener.
   */
  private View view2131296970;

  @UiThread
  public TeacherSignCalendarActivity_ViewBinding(TeacherSignCalendarActivity target) {
    // Binds against the activity's decor view, so ids anywhere in its window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSignCalendarActivity_ViewBinding(final TeacherSignCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.imgright = Utils.findRequiredViewAsType(source, R.id.imgright, "field 'imgright'", ImageView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvFilterTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'tvFilterTime'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvTodaySignStatus = Utils.findRequiredViewAsType(source, R.id.tv_today_sign_status, "field 'tvTodaySignStatus'", TextView.class);
    target.iconGoWork = Utils.findRequiredViewAsType(source, R.id.icon_go_work, "field 'iconGoWork'", ImageView.class);
    target.iconLeaveWork = Utils.findRequiredViewAsType(source, R.id.icon_leave_work, "field 'iconLeaveWork'", ImageView.class);
    target.tvSignedDayCount = Utils.findRequiredViewAsType(source, R.id.tv_signed_day_count, "field 'tvSignedDayCount'", TextView.class);
    target.tvNotSignDayCount = Utils.findRequiredViewAsType(source, R.id.tv_not_sign_day_count, "field 'tvNotSignDayCount'", TextView.class);
    target.tvLateDayCount = Utils.findRequiredViewAsType(source, R.id.tv_late_day_count, "field 'tvLateDayCount'", TextView.class);
    target.tvMissSignCount = Utils.findRequiredViewAsType(source, R.id.tv_miss_sign_count, "field 'tvMissSignCount'", TextView.class);
    // Views with a click handler are found untyped and then cast, because the same view is needed
    // both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.btn_import_sign_chart, "field 'btnImportSignChart' and method 'onViewClicked'");
    target.btnImportSignChart = Utils.castView(view, R.id.btn_import_sign_chart, "field 'btnImportSignChart'", LinearLayout.class);
    view2131296359 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.tvTitle, "field 'titleView'", TextView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'titleBarView'", LinearLayout.class);
    target.defaultTimeView = Utils.findRequiredViewAsType(source, R.id.tv_default_time, "field 'defaultTimeView'", TextView.class);
    target.tvSignedTimeView = Utils.findRequiredViewAsType(source, R.id.tv_signed_time, "field 'tvSignedTimeView'", TextView.class);
    target.tvSignedOutTimeView = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_time, "field 'tvSignedOutTimeView'", TextView.class);
    target.tvSignTimeTipView = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_tip, "field 'tvSignTimeTipView'", TextView.class);
    target.tvSignOutTimeTipView = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_time_tip, "field 'tvSignOutTimeTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSignCalendarActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgright = null;
    target.teacherAvatar = null;
    target.tvTeacherName = null;
    target.tvClassType = null;
    target.tvFilterTime = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.tvTodaySignStatus = null;
    target.iconGoWork = null;
    target.iconLeaveWork = null;
    target.tvSignedDayCount = null;
    target.tvNotSignDayCount = null;
    target.tvLateDayCount = null;
    target.tvMissSignCount = null;
    target.btnImportSignChart = null;
    target.titleView = null;
    target.titleBarView = null;
    target.defaultTimeView = null;
    target.tvSignedTimeView = null;
    target.tvSignedOutTimeView = null;
    target.tvSignTimeTipView = null;
    target.tvSignOutTimeTipView = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listeners.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
