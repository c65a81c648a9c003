/*
 * Connects SignRuleActivity's annotated fields to the rule list, the refresh layout and the add
 * button, and sends add-button taps to onViewClicked. unbind clears those fields and the add
 * button's listener, and it can only run once.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignRuleActivity_ViewBinding implements Unbinder {
  private SignRuleActivity target;

  private View btnAddInfoView;

  @UiThread
  public SignRuleActivity_ViewBinding(SignRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up by id under source, and a missing view or a wrong type throws with the
   * field name in the message.
   */
  @UiThread
  public SignRuleActivity_ViewBinding(final SignRuleActivity target, View source) {
    this.target = target;

    View view;
    target.ruleRecycle = Utils.findRequiredViewAsType(source, R.id.rule_recycle, "field 'ruleRecycle'", RecyclerView.class);
    target.smartView = Utils.findRequiredViewAsType(source, R.id.smart_view, "field 'smartView'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'btnAddInfo' and method 'onViewClicked'");
    target.btnAddInfo = Utils.castView(view, R.id.btn_add_info, "field 'btnAddInfo'", ImageView.class);
    btnAddInfoView = view;
    // The debouncing listener ignores a rapid second tap, so one double tap does not open two add
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRuleActivity target = this.target;
    // A second unbind call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleRecycle = null;
    target.smartView = null;
    target.btnAddInfo = null;

    // The add button's listener is removed so the view no longer holds a reference to the
    // activity.
    btnAddInfoView.setOnClickListener(null);
    btnAddInfoView = null;
  }
}
