/*
 * Lists individual balance records (BalanceDetailBean) with type logo, type description, a
 * description line and the amount, in item_user_balance_layout. It reuses the view ids of
 * BalanceAdapter's row for logo, type name and amount, adding tv_stu_name_course for the record's
 * own description.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class UserBalanceAdapter extends BaseQuickAdapter<BalanceDetailBean, BaseViewHolder> {

    public UserBalanceAdapter(@Nullable List<BalanceDetailBean> data) {
        super(R.layout.item_user_balance_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean item) {

        ImageView typeView=helper.getView(R.id.tv_balance_type_img);
        XImage.loadImage(typeView,item.getType_logo());
        // The amount is prefixed with "¥" the same way as in BalanceAdapter's rows.
        helper.setText(R.id.tv_balance_type_name,item.getType_desc())
                .setText(R.id.tv_stu_name_course,item.getDesc())
                .setText(R.id.tv_balance_money,"¥"+item.getMoney());

    }
}
