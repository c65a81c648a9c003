/*
 * Binds teacher records to rows of the school teacher layout, showing avatar, display name and
 * role name. Taps on the call button go to the adapter's item-child click listener. Unlike
 * TeacherInfoAdapter on the same layout, it makes the role tip visible on every bind.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class MasterInfoAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> {
    public MasterInfoAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_school_teacher_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {
        TextView masterTip = helper.getView(R.id.tv_master_tip);
        masterTip.setVisibility(View.VISIBLE);
        masterTip.setText(item.getRole_name());
        CircleImageView headView = helper.getView(R.id.iv_school_logo);
        XImage.headImage(headView, item.getAvatar());
        helper.setText(R.id.tv_school_name, item.getUser_show_name());
        helper.addOnClickListener(R.id.btn_call_phone);
    }
}
