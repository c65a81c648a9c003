/*
 * Draws one balance entry per row of item_balance_layout: a type logo handed to XImage.loadImage,
 * the type description and the amount. ManagerAdapter creates one instance per day row, over that
 * day's entry list.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {

    public BalanceAdapter(@Nullable List<BalanceBean> data) {
        super(R.layout.item_balance_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean item) {
        ImageView typeView=helper.getView(R.id.tv_balance_type_img);
        XImage.loadImage(typeView,item.getType_logo());

        // The amount gets a leading "¥" by plain string concatenation, with no number formatting.
        helper.setText(R.id.tv_balance_type_name,item.getType_desc())
                .setText(R.id.tv_balance_money,"¥"+item.getMoney());
    }
}
