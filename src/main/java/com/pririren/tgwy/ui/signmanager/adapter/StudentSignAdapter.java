/*
 * Binds each student sign entry to a row of item_stu_signlist_layout with avatar, name and sign
 * time. The tip view is hidden when the sign time is the 未签到 literal.
 */
package com.pririren.tgwy.ui.signmanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.signmanager.bean.StudentSignInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class StudentSignAdapter extends BaseQuickAdapter<StudentSignInfoBean, BaseViewHolder> {
    public StudentSignAdapter(@Nullable List<StudentSignInfoBean> data) {
        super(R.layout.item_stu_signlist_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentSignInfoBean item) {
        CircleImageView headView = helper.getView(R.id.stu_avatar);
        TextView tipView = helper.getView(R.id.tv_tip);
        // The literal is the receiver of equals, so a null sign time shows the tip instead of
        // throwing. Both branches set visibility because recycled rows keep old state.
        if ("未签到".equals(item.getSign_time())) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
        }
        XImage.headImage(headView, item.getAvatar());
        helper.setText(R.id.tv_stu_name, item.getName())
                .setText(R.id.tv_sign_time, item.getSign_time());
    }
}
