/*
 * Fills the fragment's four view fields by id from the inflated view and clears them again on
 * unbind. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type. unbind may run only once: target is nulled, so a second call throws
 * IllegalStateException.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pririren.tgwy.R;

public class ManagerInfoFragment_ViewBinding implements Unbinder {
  private ManagerInfoFragment target;

  @UiThread
  public ManagerInfoFragment_ViewBinding(ManagerInfoFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tlSignType = Utils.findRequiredViewAsType(source, R.id.tl_sign_type, "field 'tlSignType'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks this binding as spent, which the check above
    // relies on.
    this.target = null;

    target.titleView = null;
    target.etSearch = null;
    target.tlSignType = null;
    target.fragmentViewpager = null;
  }
}
