/*
 * Lists teachers for selection by name only, using item_teacher_info_select_layout. No listeners
 * or selection state are handled here.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.TeaManagerInfoBean;

import java.util.List;

public class SelectTeaInfoAdapter extends BaseQuickAdapter<TeaManagerInfoBean,BaseViewHolder> {
    public SelectTeaInfoAdapter(@Nullable List<TeaManagerInfoBean> data) {
        super(R.layout.item_teacher_info_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeaManagerInfoBean item) {
        // Only getTeaName is bound; any other views in the layout keep their XML defaults.
        helper.setText(R.id.tv_teacher_name,item.getTeaName());
    }
}
