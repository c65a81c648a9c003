/*
 * Shows each sign rule's name, time span and address, and forwards taps on its delete, edit and
 * detail buttons to the adapter's item-child click listener.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;

import java.util.List;

public class SignRuleAdapter extends BaseQuickAdapter<SignRuleBean, BaseViewHolder> {
    public SignRuleAdapter(@Nullable List<SignRuleBean> data) {
        super(R.layout.item_sign_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRuleBean item) {
        // The span is on_time and off_time joined by a hyphen, so 08:00 and 17:30 give
        // 08:00-17:30.
        helper.setText(R.id.tv_rule_name, item.getName())
                .setText(R.id.tv_rule_time, item.getOn_time() + "-" + item.getOff_time())
                .setText(R.id.tv_rule_address, item.getAddress());

        helper.addOnClickListener(R.id.btn_del)
                .addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.btn_detail);
    }
}
