/*
 * Connects SelectMasterListActivity's annotated fields to their views and routes its two clickable
 * views to onViewCliced. The constructor looks up each view by id, fails if one is missing or of
 * the wrong type, and keeps the clickable views so unbind can detach their listeners. The
 * one-argument constructor searches the activity's whole decor view.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectMasterListActivity_ViewBinding implements Unbinder {
  private SelectMasterListActivity target;

  private View tvConfirmView;
  private View btnAddView;

  @UiThread
  public SelectMasterListActivity_ViewBinding(SelectMasterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMasterListActivity_ViewBinding(final SelectMasterListActivity target, View source) {
    this.target = target;

    View view;
    target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    target.teacherRecycle = Utils.findRequiredViewAsType(source, R.id.teacher_recycle, "field 'teacherRecycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // The confirm text view is both a field and a click target, so the raw view is kept for unbind
    // before it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvConfirm' and method 'onViewCliced'");
    target.tvConfirm = Utils.castView(view, R.id.tv_right, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // ButterKnife's debouncing listener drops a rapid second tap, so one quick double tap cannot
    // send operateMaster twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAdd' and method 'onViewCliced'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_info, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
  }

  /**
   * Clears every bound field and both click listeners; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectMasterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeacherName = null;
    target.teacherRecycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvConfirm = null;
    target.btnAdd = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
