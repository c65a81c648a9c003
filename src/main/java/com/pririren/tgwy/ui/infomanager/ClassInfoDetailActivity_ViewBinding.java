/*
 * Connects ClassInfoDetailActivity's bound fields to views in its layout, routes taps on tv_right
 * to onViewClicked, and undoes both in unbind. ButterKnife.bind(this) in loadViewLayout reaches
 * the one-argument constructor, which uses the window's decor view as the root, so the layout must
 * already be set. Each lookup fails with an exception naming the field if the id is absent or the
 * view has the wrong type.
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
import com.pririren.tgwy.widget.CircleImageView;

public class ClassInfoDetailActivity_ViewBinding implements Unbinder {
  private ClassInfoDetailActivity target;

  /**
   * Keeps the tv_right view so unbind can remove its click listener.
   */
  private View view2131297085;

  @UiThread
  public ClassInfoDetailActivity_ViewBinding(ClassInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassInfoDetailActivity_ViewBinding(final ClassInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297085 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivClassAvatar = Utils.findRequiredViewAsType(source, R.id.iv_class_avatar, "field 'ivClassAvatar'", CircleImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.teacherRecycle = Utils.findRequiredViewAsType(source, R.id.teacher_recycle, "field 'teacherRecycle'", RecyclerView.class);
    target.stuRecycle = Utils.findRequiredViewAsType(source, R.id.stu_recycle, "field 'stuRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoDetailActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivClassAvatar = null;
    target.tvClassName = null;
    target.tvClassType = null;
    target.llUserInfo = null;
    target.teacherRecycle = null;
    target.stuRecycle = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
  }
}
