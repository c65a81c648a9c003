/*
 * Shows each CourseItemBean as one line of text with its name. It reuses item_text_layout with
 * ClassInfoAdapter.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter<CourseItemBean,BaseViewHolder> {
    public CourseInfoAdapter(@Nullable List<CourseItemBean> data) {
        super(R.layout.item_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        // The name is the only field bound; a null name simply leaves the text empty.
        helper.setText(R.id.tv_name,item.getName());
    }
}
