/*
 * Binds teacher records to the same row layout as MasterInfoAdapter with avatar, display name and
 * role name, and forwards call-button taps to the adapter's item-child click listener.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class TeacherInfoAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> {
    public TeacherInfoAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_school_teacher_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {

        ImageView headImg = helper.getView(R.id.iv_school_logo);
        XImage.headImage(headImg, item.getAvatar());
        helper.setText(R.id.tv_school_name, item.getUser_show_name())
                .setText(R.id.tv_master_tip, item.getRole_name());
        helper.addOnClickListener(R.id.btn_call_phone);
    }
}
