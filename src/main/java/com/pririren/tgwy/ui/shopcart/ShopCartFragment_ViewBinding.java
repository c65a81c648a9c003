/*
 * Wires ShopCartFragment to its layout: looks up the five views by id, stores them in the
 * fragment's fields, and routes clicks on the operate and confirm buttons to onViewClicked. The
 * two clickable views are kept so unbind can detach their listeners. unbind clears the fields and
 * is allowed only once per binding.
 */
package com.pririren.tgwy.ui.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the guard against being called twice.
   */
  private ShopCartFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnOperateCartView;
  private View tvConfirmOperateView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and it appears in the
    // error if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.btn_operate_cart, "field 'btnOperateCart' and method 'onViewClicked'");
    target.btnOperateCart = Utils.castView(view, R.id.btn_operate_cart, "field 'btnOperateCart'", TextView.class);
    btnOperateCartView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // onViewClicked, which then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.cart_goods_recycle, "field 'cartGoodsRecycle'", RecyclerView.class);
    target.smartRefreshView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshView'", SmartRefreshLayout.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_operate, "field 'tvConfirmOperate' and method 'onViewClicked'");
    target.tvConfirmOperate = Utils.castView(view, R.id.tv_confirm_operate, "field 'tvConfirmOperate'", TextView.class);
    tvConfirmOperateView = view;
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
    ShopCartFragment target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOperateCart = null;
    target.cartGoodsRecycle = null;
    target.smartRefreshView = null;
    target.cbCheckAll = null;
    target.tvConfirmOperate = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    btnOperateCartView.setOnClickListener(null);
    btnOperateCartView = null;
    tvConfirmOperateView.setOnClickListener(null);
    tvConfirmOperateView = null;
  }
}
