/*
 * Shows each TeachListBean as a single text row holding its title.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;

import java.util.List;

public class TextItemAdapter extends BaseQuickAdapter<TeachListBean, BaseViewHolder> {
    public TextItemAdapter(@Nullable List<TeachListBean> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachListBean item) {
        // Only the title is bound and no child clicks are registered, so this row forwards no
        // button taps.
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
