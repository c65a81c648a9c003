/*
 * Finds the title, search box, tab layout and pager by id and stores them in the manager
 * fragment's fields. There are no click listeners. unbind nulls the fields and throws if it is
 * called twice.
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

public class TeaManagerInfoFragment_ViewBinding implements Unbinder {
  private TeaManagerInfoFragment target;

  @UiThread
  public TeaManagerInfoFragment_ViewBinding(TeaManagerInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, if the id is absent or the
    // view has a different class.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tlSignType = Utils.findRequiredViewAsType(source, R.id.tl_sign_type, "field 'tlSignType'", SegmentTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaManagerInfoFragment target = this.target;
    // This check blocks a second unbind; the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etSearch = null;
    target.tlSignType = null;
    target.fragmentViewpager = null;
  }
}
