/*
 * Connects BalanceDetailActivity's annotated fields and click handler to the views in its layout.
 * The two-argument constructor looks up each id under the source view and assigns it to the
 * matching field. It throws if an id is missing or the view has the wrong class. The edit and
 * delete views also get click listeners that forward to onViewClicked. unbind reverses all of
 * this: it clears every field, removes both listeners and drops the target. A second unbind
 * throws.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BalanceDetailActivity target;

  /**
   * These hold the raw clickable views so unbind can detach their listeners after the activity's
   * fields are already cleared.
   */
  private View tvEditView;
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(final BalanceDetailActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the id is absent or the
    // view cannot be cast.
    target.ivBalanceIcon = Utils.findRequiredViewAsType(source, R.id.iv_balance_icon, "field 'ivBalanceIcon'", CircleImageView.class);
    target.tvBalanceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_balance_type_name, "field 'tvBalanceTypeName'", TextView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.llStuName = Utils.findRequiredViewAsType(source, R.id.ll_stu_name, "field 'llStuName'", LinearLayout.class);
    target.tvTeaName = Utils.findRequiredViewAsType(source, R.id.tv_tea_name, "field 'tvTeaName'", TextView.class);
    target.llTeaName = Utils.findRequiredViewAsType(source, R.id.ll_tea_name, "field 'llTeaName'", LinearLayout.class);
    target.tvBalanceType = Utils.findRequiredViewAsType(source, R.id.tv_balance_type, "field 'tvBalanceType'", TextView.class);
    target.rlStuSex = Utils.findRequiredViewAsType(source, R.id.rl_stu_sex, "field 'rlStuSex'", LinearLayout.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    // rlCourseName is bound here too. The activity declares this field but never uses it.
    target.rlCourseName = Utils.findRequiredViewAsType(source, R.id.rl_course_name, "field 'rlCourseName'", LinearLayout.class);
    target.llCourseName = Utils.findRequiredViewAsType(source, R.id.ll_course_name, "field 'llCourseName'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.llClassName = Utils.findRequiredViewAsType(source, R.id.ll_class_name, "field 'llClassName'", LinearLayout.class);
    target.tvCourseEndTime = Utils.findRequiredViewAsType(source, R.id.tv_course_end_time, "field 'tvCourseEndTime'", TextView.class);
    target.llCourseEndTime = Utils.findRequiredViewAsType(source, R.id.ll_course_end_time, "field 'llCourseEndTime'", LinearLayout.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.rlStuBirthday = Utils.findRequiredViewAsType(source, R.id.rl_stu_birthday, "field 'rlStuBirthday'", LinearLayout.class);
    target.tvRecordUser = Utils.findRequiredViewAsType(source, R.id.tv_record_user, "field 'tvRecordUser'", TextView.class);
    View view;
    // The lookup and the cast are separate steps so the uncast view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // Forwards the tapped view to onViewClicked, which switches on its id. The debouncing listener
    // drops repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The same forwarding as for edit. onViewClicked tells the two buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperateMenu = Utils.findRequiredViewAsType(source, R.id.ll_operate_menu, "field 'llOperateMenu'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    target.tvCourseHour = Utils.findRequiredViewAsType(source, R.id.tv_course_hour, "field 'tvCourseHour'", TextView.class);
    target.llCourseHour = Utils.findRequiredViewAsType(source, R.id.ll_course_hour, "field 'llCourseHour'", LinearLayout.class);
    target.tvAddTimeView = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailActivity target = this.target;
    // Fails fast on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.ivBalanceIcon = null;
    target.tvBalanceTypeName = null;
    target.tvStuName = null;
    target.llStuName = null;
    target.tvTeaName = null;
    target.llTeaName = null;
    target.tvBalanceType = null;
    target.rlStuSex = null;
    target.tvBalanceMoney = null;
    target.tvCourseName = null;
    target.rlCourseName = null;
    target.llCourseName = null;
    target.tvClassName = null;
    target.llClassName = null;
    target.tvCourseEndTime = null;
    target.llCourseEndTime = null;
    target.tvMark = null;
    target.rlStuBirthday = null;
    target.tvRecordUser = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.llOperateMenu = null;
    target.titleView = null;
    target.tvCourseHour = null;
    target.llCourseHour = null;
    target.tvAddTimeView = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
