/*
 * Lists comment templates as rows of text, each with a radio-style dot. The dot is filled or empty
 * according to each bean's check flag, so a selection shows only after the flag changes and the
 * row is rebound.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;

import java.util.List;

public class CommentModelAdapter extends BaseQuickAdapter<CommentModleBean,BaseViewHolder> {

    public CommentModelAdapter(@Nullable List<CommentModleBean> data) {
        super(R.layout.item_modle_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModleBean item) {
        helper.setText(R.id.tv_comment_content,item.getContent());
        ImageView dotView=helper.getView(R.id.iv_is_check);
        // Whichever image is chosen is set on every bind, so a recycled row never keeps its
        // previous dot.
        if(item.isCheckStatus()){
            dotView.setImageResource(R.mipmap.radio_big_s);
        }else{
            dotView.setImageResource(R.mipmap.radio_big_n);
        }
    }
}
