/*
 * Connects SelectSigleTeacherActivity to its layout. It looks up each bound view by id, stores it
 * in the activity's field, and sends clicks on tv_right and btn_add_info to onViewCliced through
 * debouncing listeners. The two clicked views are kept so that unbind can detach their listeners
 * and clear every field it set.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectSigleTeacherActivity_ViewBinding implements Unbinder {
  private SelectSigleTeacherActivity target;

  private View view2131297085;

  private View view2131296337;

  @UiThread
  public SelectSigleTeacherActivity_ViewBinding(SelectSigleTeacherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSigleTeacherActivity_ViewBinding(final SelectSigleTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    target.teacherRecycle = Utils.findRequiredViewAsType(source, R.id.teacher_recycle, "field 'teacherRecycle'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // tv_right is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvConfirm' and method 'onViewCliced'");
    target.tvConfirm = Utils.castView(view, R.id.tv_right, "field 'tvConfirm'", TextView.class);
    view2131297085 = view;
    // DebouncingOnClickListener drops a tap that follows too closely on the previous one, so a
    // quick double tap does not run onViewCliced twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_info, "method 'onViewCliced'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliced(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSigleTeacherActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTeacherName = null;
    target.teacherRecycle = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.tvConfirm = null;

    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
