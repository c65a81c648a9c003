/*
 * Binds each sign rule summary to a row of item_teacher_sign_manager_layout, showing the rule name
 * with its total and signed teacher counts. No image is loaded for these rows.
 */
package com.pririren.tgwy.ui.signmanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.signmanager.bean.TeaRuleSignInfoBean;

import java.util.List;

public class TeacherSignManagerAdapter extends BaseQuickAdapter<TeaRuleSignInfoBean, BaseViewHolder> {
    public TeacherSignManagerAdapter(@Nullable List<TeaRuleSignInfoBean> data) {
        super(R.layout.item_teacher_sign_manager_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeaRuleSignInfoBean item) {
        // The three setText calls can be chained because each returns the same holder.
        helper.setText(R.id.tv_class_type, item.getName())
                .setText(R.id.tv_sum_count, item.getTotal_teacher())
                .setText(R.id.tv_signed_count, item.getSign_teacher());
    }
}
