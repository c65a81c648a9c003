/*
 * Renders each SpecBean as a named option in a grid, styled by its checked flag. The beans hold
 * the selection state, and the owning screen flips that flag and calls notifyDataSetChanged to
 * redraw.
 */
package com.pririren.tgwy.ui.home.gooddetail;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.bean.SpecBean;

import java.util.List;

public class GoodsSpecAdapter extends BaseQuickAdapter<SpecBean,BaseViewHolder> {

    public GoodsSpecAdapter(@Nullable List<SpecBean> data) {
        super(R.layout.item_goods_spec_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecBean item) {
        TextView spedNameView=helper.getView(R.id.tv_goods_spec);
        spedNameView.setText(item.getName());
        // Both branches set the text color and the background, so a recycled view never keeps the
        // styling of the item it showed before; checked items get white text on red, and the
        // others get color_text on gray.
        if (item.isChecked()){
            spedNameView.setTextColor(mContext.getResources().getColor(R.color.white));
            spedNameView.setBackgroundResource(R.drawable.bg_goods_spec_red);
        }else {
            spedNameView.setTextColor(mContext.getResources().getColor(R.color.color_text));
            spedNameView.setBackgroundResource(R.drawable.bg_goods_spec_gray);
        }
    }
}
