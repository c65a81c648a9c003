/*
 * Binds the four views that the sign-record activity reads into its fields, and clears them again
 * on unbind. The one-argument constructor looks the views up in the activity's window decor view.
 * The two-argument constructor searches any given root view. unbind works once: it nulls the
 * stored target, so a second call throws.
 */
package com.pririren.tgwy.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pririren.tgwy.R;

public class SudentSignRecordActivity_ViewBinding implements Unbinder {
  private SudentSignRecordActivity target;

  @UiThread
  public SudentSignRecordActivity_ViewBinding(SudentSignRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SudentSignRecordActivity_ViewBinding(SudentSignRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the quoted field in that error.
    target.tlBalanceManager = Utils.findRequiredViewAsType(source, R.id.tl_balance_manager, "field 'tlBalanceManager'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'containerView'", LinearLayout.class);
    target.ivCardView = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCardView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SudentSignRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the null check
    // above.
    this.target = null;

    target.tlBalanceManager = null;
    target.fragmentViewpager = null;
    target.containerView = null;
    target.ivCardView = null;
  }
}
