/*
 * Looks up the student-info fragment's views by id and stores them in its fields, and sends clicks
 * on the edit and delete views to the fragment's onViewClicked. The constructor must run on the UI
 * thread. Each required view must be in the layout, or binding fails at once. unbind reverses all
 * of this and may be called only once for each binding.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;

public class StuInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released, so a second unbind throws
   * instead of clearing the fields again.
   */
  private StuInfoFragment target;

  /**
   * These two views are not fields on the fragment. They are kept here only so unbind can remove
   * their click listeners.
   */
  private View tvEditStuView;
  private View tvDeleteStuView;

  @UiThread
  public StuInfoFragment_ViewBinding(final StuInfoFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field, so the error message shows it if the id is missing from the
    // layout or the view is not of the requested class.
    target.tvStuSex = Utils.findRequiredViewAsType(source, R.id.tv_stu_sex, "field 'tvStuSex'", TextView.class);
    target.rlStuSex = Utils.findRequiredViewAsType(source, R.id.rl_stu_sex, "field 'rlStuSex'", LinearLayout.class);
    target.tvStuParent = Utils.findRequiredViewAsType(source, R.id.tv_stu_parent, "field 'tvStuParent'", TextView.class);
    target.tvStuParentPhone = Utils.findRequiredViewAsType(source, R.id.tv_stu_parent_phone, "field 'tvStuParentPhone'", TextView.class);
    target.tvStuSchool = Utils.findRequiredViewAsType(source, R.id.tv_stu_school, "field 'tvStuSchool'", TextView.class);
    target.rlStuRelevance = Utils.findRequiredViewAsType(source, R.id.rl_stu_relevance, "field 'rlStuRelevance'", LinearLayout.class);
    target.etStuGrade = Utils.findRequiredViewAsType(source, R.id.et_stu_grade, "field 'etStuGrade'", TextView.class);
    target.rlStuSchool = Utils.findRequiredViewAsType(source, R.id.rl_stu_school, "field 'rlStuSchool'", LinearLayout.class);
    target.etStuClass = Utils.findRequiredViewAsType(source, R.id.et_stu_class, "field 'etStuClass'", TextView.class);
    target.tvStuBirthday = Utils.findRequiredViewAsType(source, R.id.tv_stu_birthday, "field 'tvStuBirthday'", TextView.class);
    target.rlStuBirthday = Utils.findRequiredViewAsType(source, R.id.rl_stu_birthday, "field 'rlStuBirthday'", LinearLayout.class);
    target.stuCourseRecycle = Utils.findRequiredViewAsType(source, R.id.stu_course_recycle, "field 'stuCourseRecycle'", RecyclerView.class);
    target.importSignChartView = Utils.findRequiredViewAsType(source, R.id.btn_import_sign_chart, "field 'importSignChartView'", LinearLayout.class);
    // The view is looked up without a type because only its click is needed. Edit and delete share
    // one handler, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_edit_stu, "method 'onViewClicked'");
    tvEditStuView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_stu, "method 'onViewClicked'");
    tvDeleteStuView = view;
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
    StuInfoFragment target = this.target;
    // Guards against a second unbind; this happens before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStuSex = null;
    target.rlStuSex = null;
    target.tvStuParent = null;
    target.tvStuParentPhone = null;
    target.tvStuSchool = null;
    target.rlStuRelevance = null;
    target.etStuGrade = null;
    target.rlStuSchool = null;
    target.etStuClass = null;
    target.tvStuBirthday = null;
    target.rlStuBirthday = null;
    target.stuCourseRecycle = null;
    target.importSignChartView = null;

    // Removing the listeners stops the views from holding anonymous listeners that keep a
    // reference to the fragment.
    tvEditStuView.setOnClickListener(null);
    tvEditStuView = null;
    tvDeleteStuView.setOnClickListener(null);
    tvDeleteStuView = null;
  }
}
