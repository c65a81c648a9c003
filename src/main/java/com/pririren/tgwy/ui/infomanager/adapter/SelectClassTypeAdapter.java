/*
 * Shows class types as rows of names with a tick mark. The tick is visible only for items whose
 * checked flag is true. There are no click listeners here, so the caller must change the flags and
 * refresh the adapter to move the tick.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;

import java.util.List;

public class SelectClassTypeAdapter extends BaseQuickAdapter<ClassInfoBean,BaseViewHolder> {
    public SelectClassTypeAdapter(@Nullable List<ClassInfoBean> data) {
        super(R.layout.item_class_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoBean item) {
        ImageView ivCheckedView=helper.getView(R.id.iv_checked);
        helper.setText(R.id.tv_type_name,item.getName());
        // Both branches set visibility, so a recycled row never shows a stale tick.
        if (item.isIschecked()){
            ivCheckedView.setVisibility(View.VISIBLE);
        }else {
            ivCheckedView.setVisibility(View.GONE);
        }
    }
}
