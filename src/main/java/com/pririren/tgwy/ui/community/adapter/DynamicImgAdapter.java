/*
 * Binds each image string of a post to one cell of item_dynamic_img_layout; the list given to the
 * constructor becomes the adapter's data.
 */
package com.pririren.tgwy.ui.community.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.XImage;

import java.util.List;

/**
 * One image cell of a post's image grid.
 */
public class DynamicImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_dynamic_img_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_dynamic_img);
        // Runs on every bind, including when a recycled cell shows a new item, so the view always
        // gets the current string.
        XImage.loadImage(imageView, item);
    }
}
