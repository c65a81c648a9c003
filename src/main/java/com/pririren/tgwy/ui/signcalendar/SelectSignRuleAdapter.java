/*
 * Lists SignRuleBean names in the class-type item layout, showing the check mark only for items
 * whose isChecked is true.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;

import java.util.List;

public class SelectSignRuleAdapter extends BaseQuickAdapter<SignRuleBean, BaseViewHolder> {

    public SelectSignRuleAdapter(@Nullable List<SignRuleBean> data) {
        super(R.layout.item_class_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRuleBean item) {
        ImageView ivCheckedView = helper.getView(R.id.iv_checked);
        helper.setText(R.id.tv_type_name,item.getName());
        // Both branches set visibility, because a recycled row would otherwise keep the previous
        // item's check mark.
        if(item.isChecked()){
            ivCheckedView.setVisibility(View.VISIBLE);
        }else {
            ivCheckedView.setVisibility(View.GONE);
        }
    }
}
