/*
 * Shows each ClassInfoBean as a single line of text holding its name. It uses the same
 * item_text_layout as CourseInfoAdapter.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;

import java.util.List;

public class ClassInfoAdapter extends BaseQuickAdapter<ClassInfoBean,BaseViewHolder> {
    public ClassInfoAdapter(@Nullable List<ClassInfoBean> data) {
        super(R.layout.item_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoBean item) {
        // Only the name is bound; other fields of the bean are ignored here.
        helper.setText(R.id.tv_name,item.getName());
    }
}
