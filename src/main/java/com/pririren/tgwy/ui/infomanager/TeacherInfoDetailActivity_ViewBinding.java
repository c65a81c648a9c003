/*
 * Connects the views of the teacher detail layout to the activity's fields and routes clicks on
 * three of them to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view and casts it to the field's type. If an id is absent or has the wrong type, it throws
 * with the given description. The three clickable views are also kept in this object's own fields,
 * so that unbind can detach their listeners. unbind nulls every field it set and may run only once
 * per binding.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class TeacherInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind nulls it and checks it first, so a second
   * call is refused.
   */
  private TeacherInfoDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The same applies to the two fields
   * below.
   */
  private View imgrightView;

  private View tvEditTeacherView;

  private View tvDeleteTeacherView;

  @UiThread
  public TeacherInfoDetailActivity_ViewBinding(TeacherInfoDetailActivity target) {
    // With no root given, the window's decor view is used, so any view in the activity's window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoDetailActivity_ViewBinding(final TeacherInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.imgright, "field 'imgright' and method 'onViewClicked'");
    target.imgright = Utils.castView(view, R.id.imgright, "field 'imgright'", ImageView.class);
    imgrightView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same method, so onViewClicked must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it throws if the layout's
    // view is not a CircleImageView.
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'tvTeacherPhone'", TextView.class);
    target.tvTeacherSex = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'", TextView.class);
    target.rlStuSex = Utils.findRequiredViewAsType(source, R.id.rl_stu_sex, "field 'rlStuSex'", LinearLayout.class);
    target.tvTeacherWork = Utils.findRequiredViewAsType(source, R.id.tv_teacher_work, "field 'tvTeacherWork'", TextView.class);
    target.tvTeacherGrade = Utils.findRequiredViewAsType(source, R.id.tv_teacher_grade, "field 'tvTeacherGrade'", TextView.class);
    target.rlStuRelevance = Utils.findRequiredViewAsType(source, R.id.rl_stu_relevance, "field 'rlStuRelevance'", LinearLayout.class);
    target.etTeacherMatrimony = Utils.findRequiredViewAsType(source, R.id.et_teacher_matrimony, "field 'etTeacherMatrimony'", TextView.class);
    target.rlStuSchool = Utils.findRequiredViewAsType(source, R.id.rl_stu_school, "field 'rlStuSchool'", LinearLayout.class);
    target.tvTeacherBirthday = Utils.findRequiredViewAsType(source, R.id.tv_teacher_birthday, "field 'tvTeacherBirthday'", TextView.class);
    target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
    target.rlStuBirthday = Utils.findRequiredViewAsType(source, R.id.rl_stu_birthday, "field 'rlStuBirthday'", LinearLayout.class);
    target.tvTeacherWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_work_time, "field 'tvTeacherWorkTime'", TextView.class);
    target.stuRuleRecycle = Utils.findRequiredViewAsType(source, R.id.stu_rule_recycle, "field 'stuRuleRecycle'", RecyclerView.class);
    // The local view variable is reused for each view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_teacher, "field 'tvEditTeacher' and method 'onViewClicked'");
    target.tvEditTeacher = Utils.castView(view, R.id.tv_edit_teacher, "field 'tvEditTeacher'", TextView.class);
    tvEditTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_teacher, "field 'tvDeleteTeacher' and method 'onViewClicked'");
    target.tvDeleteTeacher = Utils.castView(view, R.id.tv_delete_teacher, "field 'tvDeleteTeacher'", TextView.class);
    tvDeleteTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.operateMenuView = Utils.findRequiredViewAsType(source, R.id.ll_operate_menu, "field 'operateMenuView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoDetailActivity target = this.target;
    // Calling unbind twice fails here instead of running setOnClickListener on the views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views once the binding is
    // released.
    target.imgright = null;
    target.ivTeacherAvatar = null;
    target.tvTeacherName = null;
    target.tvTeacherPhone = null;
    target.tvTeacherSex = null;
    target.rlStuSex = null;
    target.tvTeacherWork = null;
    target.tvTeacherGrade = null;
    target.rlStuRelevance = null;
    target.etTeacherMatrimony = null;
    target.rlStuSchool = null;
    target.tvTeacherBirthday = null;
    target.tvTeacherSchool = null;
    target.rlStuBirthday = null;
    target.tvTeacherWorkTime = null;
    target.stuRuleRecycle = null;
    target.tvEditTeacher = null;
    target.tvDeleteTeacher = null;
    target.operateMenuView = null;

    // The anonymous listeners capture the activity, so removing them breaks the link from each
    // view back to it.
    imgrightView.setOnClickListener(null);
    imgrightView = null;
    tvEditTeacherView.setOnClickListener(null);
    tvEditTeacherView = null;
    tvDeleteTeacherView.setOnClickListener(null);
    tvDeleteTeacherView = null;
  }
}
