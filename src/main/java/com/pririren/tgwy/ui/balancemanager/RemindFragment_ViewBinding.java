/*
 * Finds each bound view in the inflated layout, assigns it to the RemindFragment fields, and
 * routes taps on both tab headers to onViewClicked through a debouncing listener. unbind reverses
 * this by clearing the fields and the click listeners. A second unbind throws
 * IllegalStateException.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  /**
   * Kept apart from the target's fields so unbind can detach the listeners after those fields are
   * nulled.
   */
  private View rlYdqView;
  private View rlWdqView;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    View view;
    target.dotYdq = Utils.findRequiredView(source, R.id.dot_ydq, "field 'dotYdq'");
    // One view fills both the field and the click handler. The description therefore names both,
    // for the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_ydq, "field 'rlYdq' and method 'onViewClicked'");
    target.rlYdq = Utils.castView(view, R.id.rl_ydq, "field 'rlYdq'", RelativeLayout.class);
    rlYdqView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dotWdq = Utils.findRequiredView(source, R.id.dot_wdq, "field 'dotWdq'");
    view = Utils.findRequiredView(source, R.id.rl_wdq, "field 'rlWdq' and method 'onViewClicked'");
    target.rlWdq = Utils.castView(view, R.id.rl_wdq, "field 'rlWdq'", RelativeLayout.class);
    rlWdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remindViewpager = Utils.findRequiredViewAsType(source, R.id.remind_viewpager, "field 'remindViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotYdq = null;
    target.rlYdq = null;
    target.dotWdq = null;
    target.rlWdq = null;
    target.remindViewpager = null;

    rlYdqView.setOnClickListener(null);
    rlYdqView = null;
    rlWdqView.setOnClickListener(null);
    rlWdqView = null;
  }
}
