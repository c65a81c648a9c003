/*
 * Lists students with avatar, name and course name. It shares item_stu_info_manager_layout with
 * StuInfoManagerAdapter. A call-phone button reports taps to the caller's item-child click
 * listener.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class StuInfoAdapter extends BaseQuickAdapter<StudentInfoBean,BaseViewHolder> {
    public StuInfoAdapter(@Nullable List<StudentInfoBean> data) {
        super(R.layout.item_stu_info_manager_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoBean item) {
        CircleImageView  avatarVew=helper.getView(R.id.iv_stu_avatar);
        XImage.headImage(avatarVew,item.getAvatar());

        // Unlike StuInfoManagerAdapter, tv_class_info here holds the course name, not the
        // description.
        helper.setText(R.id.tv_stu_name,item.getName()).setText(R.id.tv_class_info,item.getCourse_name());
        // The phone number itself is not bound here; the caller looks up the student by the
        // reported position.
        helper.addOnClickListener(R.id.btn_call_phone);
    }
}
