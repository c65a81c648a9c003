/*
 * Binds each CourseInfoBean in the list to one row inflated from added_course_layout.
 * BaseQuickAdapter inflates and recycles the rows and calls convert once per visible position.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.CourseInfoBean;

import java.util.List;

public class AddedCourseAdapter extends BaseQuickAdapter<CourseInfoBean,BaseViewHolder> {
    public AddedCourseAdapter(@Nullable List<CourseInfoBean> data) {
        super(R.layout.added_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean item) {
            // The course name and class name are written as plain text, so a null getter result
            // shows as an empty field rather than stopping the bind.
            helper.setText(R.id.tv_name,item.getCourse_name())
                    .setText(R.id.tv_class_name,item.getClass_name());
    }
}
