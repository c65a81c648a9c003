/*
 * Shows a shopping cart as a list and lets the user change each row's quantity, select rows,
 * select all, and delete the selected rows. processLogic fills cartGoodsBeanList with ten default
 * CartGoodsBean entries and hands that same list to CartGoodsAdapter. Every handler edits the list
 * in place and then calls notifyDataSetChanged so the rows redraw. A toggle button switches the
 * bottom action between submit mode and delete mode, tracked by isDelete. processLogic relies on
 * the views bound in getLayout, and onDestroyView releases those bindings.
 */
package com.pririren.tgwy.ui.shopcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.shopcart.adapter.CartGoodsAdapter;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment {
    /**
     * Handle returned by ButterKnife.bind in getLayout and released in onDestroyView; after unbind
     * the view fields below are null.
     */
    Unbinder unbinder;

    @BindView(R.id.cart_goods_recycle)
    RecyclerView cartGoodsRecycle;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshView;
    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @BindView(R.id.btn_operate_cart)
    TextView btnOperateCart;
    @BindView(R.id.tv_confirm_operate)
    TextView tvConfirmOperate;

    private CartGoodsAdapter cartGoodsAdapter;
    /**
     * This is the same list instance the adapter displays, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<CartGoodsBean> cartGoodsBeanList = new ArrayList<>();
    /**
     * Scratch value shared by the plus and minus branches; it only holds the last computed
     * quantity between clicks.
     */
    private int count = 0;
    /**
     * True while in manage mode; it decides whether the confirm button deletes the selected rows
     * or does nothing.
     */
    private boolean isDelete = false;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shop_cart, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void processLogic() {
        // Ten default beans become the rows; nothing else supplies cart data in this method.
        for (int i = 0; i < 10; i++) {
            cartGoodsBeanList.add(new CartGoodsBean());
        }

        cartGoodsRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        cartGoodsAdapter = new CartGoodsAdapter(cartGoodsBeanList);
        cartGoodsAdapter.bindToRecyclerView(cartGoodsRecycle);
        cartGoodsRecycle.setAdapter(cartGoodsAdapter);

        cartGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Receives clicks from the three child views that CartGoodsAdapter registers; position is
        // the row index in cartGoodsBeanList.
        cartGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_reduce_count:
                        count = cartGoodsBeanList.get(position).getCount();
                        count -= 1;
                        // Quantity never drops below 1: at count 1 a minus click computes 0, which
                        // is reset to 1 and a toast is shown.
                        if (count == 0) {
                            count = 1;
                            ToastUtils.showShort("该宝贝不能再减少了");
                        }

                        cartGoodsBeanList.get(position).setCount(count);
                        break;

                    case R.id.btn_add_count:
                        count = cartGoodsBeanList.get(position).getCount();
                        // Plus has no upper bound.
                        count += 1;
                        cartGoodsBeanList.get(position).setCount(count);

                        break;


                    case R.id.iv_is_check:
                        // Flips this row's selection flag, which the adapter draws as the check
                        // icon.
                        boolean toPay = cartGoodsBeanList.get(position).isToPay();
                        cartGoodsBeanList.get(position).setToPay(!toPay);

                        cartGoodsAdapter.notifyDataSetChanged();
                        break;

                }

                // Redraws after every branch, so changed counts and check icons show.
                cartGoodsAdapter.notifyDataSetChanged();
            }
        });

        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every row's selection to match the select-all checkbox, whether it was
                // checked or unchecked.
                for (int i = 0; i < cartGoodsBeanList.size(); i++) {
                    cartGoodsBeanList.get(i).setToPay(isChecked);
                }
                cartGoodsAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.btn_operate_cart, R.id.tv_confirm_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operate_cart:
                // Each click swaps the two labels between the "完成"/"删除" pair and the "管理"/"提交"
                // pair.
                isDelete = !isDelete;
                if (isDelete) {
                    btnOperateCart.setText("完成");
                    tvConfirmOperate.setText("删除");
                } else {
                    btnOperateCart.setText("管理");
                    tvConfirmOperate.setText("提交");
                }

                break;
            case R.id.tv_confirm_operate:
                // Only delete mode acts here; in submit mode the click has no effect.
                if (isDelete) {
                    for (int i = 0; i < cartGoodsBeanList.size(); i++) {
                        boolean toPay = cartGoodsBeanList.get(i).isToPay();
                        if (toPay) {
                            cartGoodsBeanList.remove(i);
                            // Step back so the element that shifted into index i is checked next:
                            // with [A selected, B selected, C], removing A at i=0 moves B to 0,
                            // and i becomes -1 then 0 again.
                            i--;
                        }
                    }

                    cartGoodsAdapter.notifyDataSetChanged();
                }
                break;


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the click listeners set up by the binding
        // class.
        unbinder.unbind();
    }
}
