/*
 * Backs a list of CourseBean rows with the item_course_name layout, the same row layout that
 * BalanceTypeAdapter fills with balance-type chips, including its ll_course_container view.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.getView(R.id.ll_course_container);
    }
}
