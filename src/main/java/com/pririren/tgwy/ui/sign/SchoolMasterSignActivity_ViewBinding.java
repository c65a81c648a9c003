/*
 * Binds the check-in activity's views and click handlers by id, then releases them. The
 * two-argument constructor looks up each required view under source, casts it to the field's type
 * and assigns it to the target. For imgright, btn_sign and restart_location it also keeps the view
 * and installs a debouncing listener that forwards to onViewClicked. unbind nulls every bound
 * field and detaches those three listeners.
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

public class SchoolMasterSignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private SchoolMasterSignActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View imgrightView;
  private View btnSignView;
  private View restartLocationView;

  @UiThread
  public SchoolMasterSignActivity_ViewBinding(SchoolMasterSignActivity target) {
    // Without an explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMasterSignActivity_ViewBinding(final SchoolMasterSignActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout makes the lookup throw instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.imgright, "field 'imgright' and method 'onViewClicked'");
    target.imgright = Utils.castView(view, R.id.imgright, "field 'imgright'", ImageView.class);
    imgrightView = view;
    // Debouncing filters rapid repeated clicks before forwarding the view to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the expected type in one step.
    target.ivSchoolMasterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_school_master_avatar, "field 'ivSchoolMasterAvatar'", CircleImageView.class);
    target.tvSchoolMasterName = Utils.findRequiredViewAsType(source, R.id.tv_school_master_name, "field 'tvSchoolMasterName'", TextView.class);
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
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMasterSignActivity target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgright = null;
    target.ivSchoolMasterAvatar = null;
    target.tvSchoolMasterName = null;
    target.tvTodayDate = null;
    target.tvSignTip = null;
    target.tvNowTime = null;
    target.btnSign = null;
    target.tvLocationAddress = null;
    target.mapView = null;
    target.restartLocation = null;
    target.tvLocationAddress2 = null;
    target.tvSignTime = null;

    // Listeners are removed so the views no longer hold the activity.
    imgrightView.setOnClickListener(null);
    imgrightView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    restartLocationView.setOnClickListener(null);
    restartLocationView = null;
  }
}
