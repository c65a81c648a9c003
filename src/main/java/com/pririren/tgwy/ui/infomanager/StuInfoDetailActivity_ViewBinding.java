/*
 * Ties StuInfoDetailActivity's annotated view fields to views found by id and routes clicks on the
 * top-right image to onViewClicked. The constructor assigns every field, and unbind clears them
 * all and removes the click listener. unbind may run only once.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class StuInfoDetailActivity_ViewBinding implements Unbinder {
  private StuInfoDetailActivity target;

  private View imgrightView;

  @UiThread
  public StuInfoDetailActivity_ViewBinding(StuInfoDetailActivity target) {
    // Looks views up in the window's decor view, which holds the layout set by setContentView, so
    // binding has to follow setContentView, as it does in loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuInfoDetailActivity_ViewBinding(final StuInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.imgright, "field 'imgright' and method 'onViewClicked'");
    target.imgright = Utils.castView(view, R.id.imgright, "field 'imgright'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    imgrightView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivStuAvatar = Utils.findRequiredViewAsType(source, R.id.iv_stu_avatar, "field 'ivStuAvatar'", CircleImageView.class);
    target.tlTabBar = Utils.findRequiredViewAsType(source, R.id.tl_tab_bar, "field 'tlTabBar'", SegmentTabLayout.class);
    target.infoViewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewpager'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuInfoDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgright = null;
    target.ivStuAvatar = null;
    target.tlTabBar = null;
    target.infoViewpager = null;
    target.tvRight = null;
    target.tvStuName = null;

    imgrightView.setOnClickListener(null);
    imgrightView = null;
  }
}
