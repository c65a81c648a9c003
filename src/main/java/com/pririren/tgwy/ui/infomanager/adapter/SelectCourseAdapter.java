/*
 * Lists courses with a radio image beside each name. The image reflects each item's checked flag.
 * No listeners are registered, so selection changes are made by the caller on the data, followed
 * by a refresh.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;

import java.util.List;

public class SelectCourseAdapter extends BaseQuickAdapter<CourseItemBean,BaseViewHolder> {

    public SelectCourseAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_select_course_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        ImageView ivStatus=helper.getView(R.id.iv_status);
        helper.setText(R.id.tv_course_name,item.getName());
        // The selected and unselected images are both assigned explicitly, keeping recycled rows
        // consistent with the current item.
        if (item.isChecked()){
            ivStatus.setImageResource(R.mipmap.radio_big_s);
        }else {
            ivStatus.setImageResource(R.mipmap.radio_big_n);
        }
    }
}
