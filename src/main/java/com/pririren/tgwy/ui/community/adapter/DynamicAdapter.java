/*
 * Renders each DynamicBean as an item_dynamic_layout row that holds a nested image grid. convert
 * gives every bound row a fresh three-column GridLayoutManager and a new DynamicImgAdapter over
 * that bean's images.
 */
package com.pririren.tgwy.ui.community.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.community.bean.DynamicBean;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * Holds only the adapter made by the latest convert call; rows bound earlier keep theirs
     * through their own RecyclerViews.
     */
    private DynamicImgAdapter dynamicImgAdapter;

    public DynamicAdapter(@Nullable List<DynamicBean> data) {
        super(R.layout.item_dynamic_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        RecyclerView dynamicRecycleView = helper.getView(R.id.dynamic_img_recycleView);
        helper.getView(R.id.iv_praise_img);
        // Three columns, so three images fill one row of the grid.
        dynamicRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Keeps the inner grid out of nested scrolling, so scrolling is handled by the outer feed
        // list.
        dynamicRecycleView.setNestedScrollingEnabled(false);
        dynamicImgAdapter = new DynamicImgAdapter(item.getImages());
        dynamicImgAdapter.bindToRecyclerView(dynamicRecycleView);
        dynamicRecycleView.setAdapter(dynamicImgAdapter);
    }
}
