/*
 * Binds the student-form views of AddStuActivity and wires its clickable rows to a single click
 * handler. The constructor looks up each required view by id in the source view, casts it and
 * stores it on the activity. Six clickable views get listeners that all forward to onViewClicked,
 * and the binder keeps its own reference to each of them. unbind reverses this: it nulls the
 * activity's view fields and detaches every listener. It can succeed only once per binder.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class AddStuActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddStuActivity target;

  /**
   * Views with click listeners are kept here apart from the activity's fields. unbind must still
   * reach them after nulling the activity fields, and tv_right has no activity field at all.
   */
  private View ivStuAvatarView;
  private View rlStuSexView;
  private View rlStuRelevanceView;
  private View rlStuBirthdayView;
  private View tvAddCourseView;
  private View tvRightView;

  @UiThread
  public AddStuActivity_ViewBinding(AddStuActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStuActivity_ViewBinding(final AddStuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_stu_avatar, "field 'ivStuAvatar' and method 'onViewClicked'");
    target.ivStuAvatar = Utils.castView(view, R.id.iv_stu_avatar, "field 'ivStuAvatar'", CircleImageView.class);
    ivStuAvatarView = view;
    // Each clickable view gets its own debouncing listener, but every one forwards to the same
    // onViewClicked, which has to tell the views apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input and display views are found and cast in one call and get no listener.
    target.etStuName = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'etStuName'", EditText.class);
    target.tvStuSex = Utils.findRequiredViewAsType(source, R.id.tv_stu_sex, "field 'tvStuSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stu_sex, "field 'rlStuSex' and method 'onViewClicked'");
    target.rlStuSex = Utils.castView(view, R.id.rl_stu_sex, "field 'rlStuSex'", RelativeLayout.class);
    rlStuSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStuParentPhone = Utils.findRequiredViewAsType(source, R.id.et_stu_parent_phone, "field 'etStuParentPhone'", EditText.class);
    target.tvStuRelevance = Utils.findRequiredViewAsType(source, R.id.tv_stu_relevance, "field 'tvStuRelevance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stu_relevance, "field 'rlStuRelevance' and method 'onViewClicked'");
    target.rlStuRelevance = Utils.castView(view, R.id.rl_stu_relevance, "field 'rlStuRelevance'", RelativeLayout.class);
    rlStuRelevanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStuSchool = Utils.findRequiredViewAsType(source, R.id.et_stu_school, "field 'etStuSchool'", EditText.class);
    target.rlStuSchool = Utils.findRequiredViewAsType(source, R.id.rl_stu_school, "field 'rlStuSchool'", RelativeLayout.class);
    target.etStuGrade = Utils.findRequiredViewAsType(source, R.id.et_stu_grade, "field 'etStuGrade'", EditText.class);
    target.rlStuGrade = Utils.findRequiredViewAsType(source, R.id.rl_stu_grade, "field 'rlStuGrade'", RelativeLayout.class);
    target.etStuClass = Utils.findRequiredViewAsType(source, R.id.et_stu_class, "field 'etStuClass'", EditText.class);
    target.tvStuBirthday = Utils.findRequiredViewAsType(source, R.id.tv_stu_birthday, "field 'tvStuBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stu_birthday, "field 'rlStuBirthday' and method 'onViewClicked'");
    target.rlStuBirthday = Utils.castView(view, R.id.rl_stu_birthday, "field 'rlStuBirthday'", RelativeLayout.class);
    rlStuBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-course view gets both an activity field and the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_add_course, "field 'tvAddCourse' and method 'onViewClicked'");
    target.tvAddCourse = Utils.castView(view, R.id.tv_add_course, "field 'tvAddCourse'", TextView.class);
    tvAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseRecycle = Utils.findRequiredViewAsType(source, R.id.course_recycle, "field 'courseRecycle'", RecyclerView.class);
    // tv_right is bound only for its click, so the activity has no field for it and only this
    // binder holds the view.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    AddStuActivity target = this.target;
    // A repeated unbind fails fast here instead of running on a binder whose views were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means even a partial unbind makes any later call hit
    // the check above.
    this.target = null;

    target.ivStuAvatar = null;
    target.etStuName = null;
    target.tvStuSex = null;
    target.rlStuSex = null;
    target.etStuParentPhone = null;
    target.tvStuRelevance = null;
    target.rlStuRelevance = null;
    target.etStuSchool = null;
    target.rlStuSchool = null;
    target.etStuGrade = null;
    target.rlStuGrade = null;
    target.etStuClass = null;
    target.tvStuBirthday = null;
    target.rlStuBirthday = null;
    target.tvAddCourse = null;
    target.courseRecycle = null;

    // Detaching listeners drops the anonymous listeners, which capture target, so these views stop
    // reaching the activity through them.
    ivStuAvatarView.setOnClickListener(null);
    ivStuAvatarView = null;
    rlStuSexView.setOnClickListener(null);
    rlStuSexView = null;
    rlStuRelevanceView.setOnClickListener(null);
    rlStuRelevanceView = null;
    rlStuBirthdayView.setOnClickListener(null);
    rlStuBirthdayView = null;
    tvAddCourseView.setOnClickListener(null);
    tvAddCourseView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
