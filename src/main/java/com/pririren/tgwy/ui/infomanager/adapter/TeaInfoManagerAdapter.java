/*
 * Lists teachers for management. Each row shows a circular avatar, the display name and the role
 * name. Taps on the call-phone button are passed to the caller's item-child click listener with
 * the row position.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class TeaInfoManagerAdapter extends BaseQuickAdapter<TeacherInfoBean,BaseViewHolder> {
    public TeaInfoManagerAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_tea_info_manager_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {
        CircleImageView avatarVew=helper.getView(R.id.iv_teacher_avatar);
        XImage.headImage(avatarVew,item.getAvatar());
        TextView tvTypeView=helper.getView(R.id.tv_teacher_type);
        helper.setText(R.id.tv_teacher_name,item.getUser_show_name());
        // The role is written through the TextView fetched above rather than helper.setText; the
        // result on screen is the same.
        tvTypeView.setText(item.getRole_name());
        // Registered on each bind, so the caller must map the position back to the teacher to get
        // the number.
        helper.addOnClickListener(R.id.btn_call_phone);
    }
}
