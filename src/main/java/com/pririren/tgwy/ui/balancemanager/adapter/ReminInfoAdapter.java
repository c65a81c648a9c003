package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;

import java.util.List;

/**
 * Binds RemindInfoBean items to the remind-info row layout. convert sets nothing, so rows appear
 * as inflated.
 */
public class ReminInfoAdapter extends BaseQuickAdapter<RemindInfoBean, BaseViewHolder> {

    public ReminInfoAdapter(@Nullable List<RemindInfoBean> data) {
        super(R.layout.item_remind_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindInfoBean item) {
    }
}
