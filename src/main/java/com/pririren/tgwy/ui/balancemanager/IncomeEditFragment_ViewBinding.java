/*
 * Connects IncomeEditFragment's annotated fields to views of the inflated layout and routes clicks
 * on five of them to onViewClicked. The constructor looks each id up with the Utils.findRequired
 * helpers, which throw if a required view is missing, and castView checks its type. Each clickable
 * view is also kept in its own field, so unbind can remove its listener after nulling the
 * fragment's fields.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;

public class IncomeEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind nulls it, which is how a second unbind is detected.
   */
  private IncomeEditFragment target;

  /**
   * The five click fields below exist only so unbind can detach their listeners.
   */
  private View view2131296304;

  private View view2131297166;

  private View view2131297006;

  private View view2131297007;

  private View view2131296368;

  @UiThread
  public IncomeEditFragment_ViewBinding(final IncomeEditFragment target, View source) {
    this.target = target;

    View view;
    target.incomeTypeRecycle = Utils.findRequiredViewAsType(source, R.id.income_type_recycle, "field 'incomeTypeRecycle'", RecyclerView.class);
    // The message names both the field and the method that need this view, for the error raised
    // when it is missing.
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTimeView' and method 'onViewClicked'");
    target.addTimeView = Utils.castView(view, R.id.add_time, "field 'addTimeView'", TextView.class);
    view2131296304 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view, whose id picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_course_class, "field 'tvCourseClass' and method 'onViewClicked'");
    target.tvCourseClass = Utils.castView(view, R.id.tv_course_class, "field 'tvCourseClass'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_end_time, "field 'tvCourseEndTime' and method 'onViewClicked'");
    target.tvCourseEndTime = Utils.castView(view, R.id.tv_course_end_time, "field 'tvCourseEndTime'", TextView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOtherRequire = Utils.findRequiredViewAsType(source, R.id.et_other_require, "field 'etOtherRequire'", EditText.class);
    target.tvRecordPerson = Utils.findRequiredViewAsType(source, R.id.tv_record_person, "field 'tvRecordPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners; the check-box listeners are set in processLogic instead.
    target.timeCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_time, "field 'timeCheckBox'", CheckBox.class);
    target.keshiCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_keshi, "field 'keshiCheckBox'", CheckBox.class);
    target.etCourseCountView = Utils.findRequiredViewAsType(source, R.id.et_course_count, "field 'etCourseCountView'", EditText.class);
    target.releaseCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_release_course_count, "field 'releaseCourseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeEditFragment target = this.target;
    // A repeated unbind fails here instead of touching already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call hits the check above.
    this.target = null;

    // Clearing the fields lets the fragment drop its view references once the view is destroyed.
    target.incomeTypeRecycle = null;
    target.addTimeView = null;
    target.tvUser = null;
    target.etInputMoney = null;
    target.tvCourseClass = null;
    target.tvCourseEndTime = null;
    target.etOtherRequire = null;
    target.tvRecordPerson = null;
    target.btnSave = null;
    target.timeCheckBox = null;
    target.keshiCheckBox = null;
    target.etCourseCountView = null;
    target.releaseCourseCount = null;

    // Each listener holds the fragment through its target reference, so removing it stops the
    // views from keeping the fragment reachable.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
