/*
 * Draws each cart row from a CartGoodsBean: the check icon reflects toPay and the text shows the
 * quantity. It also registers three child views so their clicks reach the fragment's item-child
 * click listener along with the row position.
 */
package com.pririren.tgwy.ui.shopcart.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.shopcart.CartGoodsBean;

import java.util.List;

public class CartGoodsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    public CartGoodsAdapter(@Nullable List<CartGoodsBean> data) {
        super(R.layout.item_cart_goods_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean item) {
        ImageView checkStatusView = helper.getView(R.id.iv_is_check);
        // Selected and unselected drawables stand for the bean's toPay flag.
        if (item.isToPay()) {
            checkStatusView.setImageResource(R.drawable.shop_icon_choice_s);
        } else {
            checkStatusView.setImageResource(R.drawable.shop_icon_choice_n);
        }
        // String.valueOf is used because an int passed to setText would be taken as a resource id.
        helper.setText(R.id.tv_cart_goods_count, String.valueOf(item.getCount()));

        helper.addOnClickListener(R.id.btn_reduce_count)
                .addOnClickListener(R.id.btn_add_count)
                .addOnClickListener(R.id.iv_is_check);

    }
}
