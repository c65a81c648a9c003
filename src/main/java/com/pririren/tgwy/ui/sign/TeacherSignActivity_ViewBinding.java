/*
 * Binds the teacher sign-in screen's views into fields of TeacherSignActivity and sends clicks on
 * four of them to its onViewClicked, then reverses all of it in unbind. The constructor looks up
 * each id under the source view and casts it to the field's type. It keeps the four clickable
 * views in private fields so that unbind can detach their listeners. The target is cleared on the
 * first unbind, so calling unbind again throws IllegalStateException.
 */
package com.pririren.tgwy.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class TeacherSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private TeacherSignActivity target;
  
  /**
   * Held only so unbind can remove this view's click listener; the same applies to the other three
   * view fields.
   */
  private View tvTitleView;
  
  private View imgrightView;
  
  private View btnSignView;
  
  private View restartLocationView;


  @UiThread
  public TeacherSignActivity_ViewBinding(TeacherSignActivity target) {
    // Searches from the window's decor view, so the content must already be set, or the required
    // lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSignActivity_ViewBinding(final TeacherSignActivity target, View source) {
    this.target = target;

    View view;

      // findRequiredView throws if the id is absent, and the description string goes into that
      // error message.
      view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Each of the four listeners calls the same onViewClicked, so the activity must tell the views
    // apart by id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.imgright, "field 'imgright' and method 'onViewClicked'");
    target.imgright = Utils.castView(view, R.id.imgright, "field 'imgright'", ImageView.class);
    imgrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views that need a field but no click handler, lookup and cast are done in one call.
    target.rllTitle = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rllTitle'", LinearLayout.class);
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.tvTeacherClassType = Utils.findRequiredViewAsType(source, R.id.tv_teacher_class_type, "field 'tvTeacherClassType'", TextView.class);
    target.tvTodayDate = Utils.findRequiredViewAsType(source, R.id.tv_today_date, "field 'tvTodayDate'", TextView.class);
    target.tvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tvSignTip'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
      view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", FrameLayout.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      view = Utils.findRequiredView(source, R.id.restart_location, "field 'restartLocation' and method 'onViewClicked'");
    target.restartLocation = Utils.castView(view, R.id.restart_location, "field 'restartLocation'", LinearLayout.class);
    restartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_location_address2, "field 'tvLocationAddress2'", TextView.class);
    target.tvSignComeTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_come_time, "field 'tvSignComeTime'", TextView.class);
    target.tvRuleComeTime = Utils.findRequiredViewAsType(source, R.id.tv_rule_come_time, "field 'tvRuleComeTime'", TextView.class);
    target.tvSignLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_leave_time, "field 'tvSignLeaveTime'", TextView.class);
    target.tvRuleLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_rule_leave_time, "field 'tvRuleLeaveTime'", TextView.class);
    target.signInStatusView = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_status, "field 'signInStatusView'", ImageView.class);
    target.signOutStatusView = Utils.findRequiredViewAsType(source, R.id.iv_sign_out_status, "field 'signOutStatusView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSignActivity target = this.target;
    // Guards against a second unbind, since the fields and listeners below have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // After this point every bound field in the activity reads null, so activity code running
    // after unbind must not touch these views.
    target.tvTitle = null;
    target.imgright = null;
    target.rllTitle = null;
    target.ivTeacherAvatar = null;
    target.tvTeacherName = null;
    target.tvSignStatus = null;
    target.tvTeacherClassType = null;
    target.tvTodayDate = null;
    target.tvSignTip = null;
    target.tvNowTime = null;
    target.btnSign = null;
    target.tvLocationAddress = null;
    target.mapView = null;
    target.restartLocation = null;
    target.tvLocationAddress2 = null;
    target.tvSignComeTime = null;
    target.tvRuleComeTime = null;
    target.tvSignLeaveTime = null;
    target.tvRuleLeaveTime = null;
    target.signInStatusView = null;
    target.signOutStatusView = null;
    
    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    imgrightView.setOnClickListener(null);
    imgrightView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    restartLocationView.setOnClickListener(null);
    restartLocationView = null;
  }
}
