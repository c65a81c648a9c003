/*
 * Binds each teacher sign entry to a row of item_teacher_classtype_manager_layout. Each row shows
 * the avatar, display name, sign time and rule name, and a tip view whose visibility depends on
 * the sign time.
 */
package com.pririren.tgwy.ui.signmanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.signmanager.bean.TeacherSignInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class ManagerTypeAdapter extends BaseQuickAdapter<TeacherSignInfoBean, BaseViewHolder> {
    public ManagerTypeAdapter(@Nullable List<TeacherSignInfoBean> data) {
        super(R.layout.item_teacher_classtype_manager_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherSignInfoBean item) {
        CircleImageView headView = helper.getView(R.id.teacher_avatar);

        // Loads the avatar into the circular view through the shared XImage helper. Rows are
        // recycled, so every bind must set the image again.
        XImage.headImage(headView, item.getAvatar());

        TextView tv_fen_tip = helper.getView(R.id.tv_fen_tip);

        // A sign time equal to the 未签到 literal hides the tip, and any other text shows it. Both
        // branches set visibility because a recycled row keeps the previous item's state.
        if (item.getSign_time().equals("未签到")) {
            tv_fen_tip.setVisibility(View.GONE);
        } else {
            tv_fen_tip.setVisibility(View.VISIBLE);
        }


        helper.setText(R.id.tv_teacher_name, item.getUser_show_name())
                .setText(R.id.tv_sign_time, item.getSign_time())
                .setText(R.id.tv_rule_type, item.getName());
    }
}
