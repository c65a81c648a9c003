/*
 * Connects IncomeEditActivity's annotated fields to the views in its layout and routes taps on
 * five of them to onViewClicked. The constructor looks up each view by id, casts it and stores it
 * on the activity; for the clickable ones it also keeps the view in its own field, so that unbind
 * can later remove the listener. unbind clears every view field on the activity, then detaches
 * those listeners, and may be called only once per binding.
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

public class IncomeEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IncomeEditActivity target;

  /**
   * Kept only to detach the click listener in unbind; the other four View fields serve the same
   * purpose for their views.
   */
  private View addTimeView;

  private View tvUserView;

  private View tvCourseClassView;

  private View tvCourseEndTimeView;

  private View btnSaveView;

  @UiThread
  public IncomeEditActivity_ViewBinding(IncomeEditActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout;
    // the content view must already be set, as loadViewLayout does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeEditActivity_ViewBinding(final IncomeEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is not in the
    // layout, so a missing view shows up at bind time rather than as a later null.
    target.incomeTypeRecycle = Utils.findRequiredViewAsType(source, R.id.income_type_recycle, "field 'incomeTypeRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTimeView' and method 'onViewClicked'");
    // The view is found once, then cast to TextView for the activity field and kept uncast for the
    // listener.
    target.addTimeView = Utils.castView(view, R.id.add_time, "field 'addTimeView'", TextView.class);
    addTimeView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_course_class, "field 'tvCourseClass' and method 'onViewClicked'");
    target.tvCourseClass = Utils.castView(view, R.id.tv_course_class, "field 'tvCourseClass'", TextView.class);
    tvCourseClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_end_time, "field 'tvCourseEndTime' and method 'onViewClicked'");
    target.tvCourseEndTime = Utils.castView(view, R.id.tv_course_end_time, "field 'tvCourseEndTime'", TextView.class);
    tvCourseEndTimeView = view;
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
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes and count views get no click binding; the activity sets the check-box
    // listeners itself in processLogic.
    target.timeCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_time, "field 'timeCheckBox'", CheckBox.class);
    target.keshiCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_keshi, "field 'keshiCheckBox'", CheckBox.class);
    target.etCourseCountView = Utils.findRequiredViewAsType(source, R.id.et_course_count, "field 'etCourseCountView'", EditText.class);
    target.releaseCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_release_course_count, "field 'releaseCourseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeEditActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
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

    // Listeners are removed through the kept views, since the activity's own fields were nulled
    // above.
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvCourseClassView.setOnClickListener(null);
    tvCourseClassView = null;
    tvCourseEndTimeView.setOnClickListener(null);
    tvCourseEndTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
