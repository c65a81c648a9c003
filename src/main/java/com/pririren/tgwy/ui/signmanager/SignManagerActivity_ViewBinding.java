/*
 * Binds the views of SignManagerActivity by id and routes clicks on the right icon to
 * onViewClicked. The constructor looks up every required view and assigns it to the activity's
 * fields. unbind clears those fields and the click listener so the activity is no longer
 * referenced.
 */
package com.pririren.tgwy.ui.signmanager;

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

public class SignManagerActivity_ViewBinding implements Unbinder {
  private SignManagerActivity target;

  private View imgrightView;

  @UiThread
  public SignManagerActivity_ViewBinding(SignManagerActivity target) {
    // With no source given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignManagerActivity_ViewBinding(final SignManagerActivity target, View source) {
    this.target = target;

    View view;
    // The icon is looked up once and used both as a field and as the click target, so its view is
    // kept in imgrightView for unbind.
    view = Utils.findRequiredView(source, R.id.imgright, "field 'imgright' and method 'onViewClicked'");
    target.imgright = Utils.castView(view, R.id.imgright, "field 'imgright'", ImageView.class);
    imgrightView = view;
    // The debouncing listener passes a click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tlSignType = Utils.findRequiredViewAsType(source, R.id.tl_sign_type, "field 'tlSignType'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
    target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignManagerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgright = null;
    target.tlSignType = null;
    target.fragmentViewpager = null;
    target.tv_sign_time = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    imgrightView.setOnClickListener(null);
    imgrightView = null;
  }
}
