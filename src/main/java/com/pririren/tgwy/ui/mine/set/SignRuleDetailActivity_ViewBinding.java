/*
 * Binds SignRuleDetailActivity's annotated fields to views by id and routes clicks on the
 * ll_add_teacher row to its onViewClicked. unbind clears those fields and the listener, and may
 * run only once per binding.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;

public class SignRuleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignRuleDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View llAddTeacher;

  @UiThread
  public SignRuleDetailActivity_ViewBinding(SignRuleDetailActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRuleDetailActivity_ViewBinding(final SignRuleDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that message.
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_address, "field 'tvSignAddress'", TextView.class);
    target.btnAddTeacher = Utils.findRequiredViewAsType(source, R.id.btn_add_teacher, "field 'btnAddTeacher'", TextView.class);
    target.teacherInfoRecycle = Utils.findRequiredViewAsType(source, R.id.teacher_info_recycle, "field 'teacherInfoRecycle'", RecyclerView.class);
    View view;
    // The quoted text names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_add_teacher, "method 'onViewClicked'");
    llAddTeacher = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs, so a
    // quick double tap starts the teacher list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRuleDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignType = null;
    target.tvSignTime = null;
    target.tvSignAddress = null;
    target.btnAddTeacher = null;
    target.teacherInfoRecycle = null;

    // Removing the listener drops its reference to the activity before the view field is cleared.
    llAddTeacher.setOnClickListener(null);
    llAddTeacher = null;
  }
}
