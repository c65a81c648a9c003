/*
 * Binds selectable teacher rows with avatar, display name and role name, plus a radio image driven
 * by the list mode fixed at construction. In mode 1 the is_class_teacher flag decides, and in any
 * other mode the is_sign_teacher flag decides. A flag of "1" hides the radio; otherwise the radio
 * is shown with the selected or unselected image taken from the bean's check status.
 */
package com.pririren.tgwy.ui.teacher;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class SelectTeacherInfoAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> {
    /**
     * List mode given by the caller. TeacherListActivity passes 1 for a class and 2 for a sign
     * rule.
     */
    private int mtype;

    public SelectTeacherInfoAdapter(@Nullable List<TeacherInfoBean> data, int type) {
        super(R.layout.item_teacher_info_select_layout, data);
        this.mtype = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {
        ImageView headView = helper.getView(R.id.iv_teacher_avatar);
        XImage.headImage(headView, item.getAvatar());
        ImageView statusView = helper.getView(R.id.btn_radio_sel);

        helper.setText(R.id.tv_teacher_name, item.getUser_show_name())
                .setText(R.id.tv_teacher_class, item.getRole_name());

        // Each branch sets both visibility and image, because a recycled row would otherwise keep
        // the previous teacher's radio state.
        if (mtype == 1) {
            if ("1".equals(item.getIs_class_teacher())) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                if (item.isCheckStatus()) {
                    statusView.setImageResource(R.mipmap.radio_big_s);
                } else {
                    statusView.setImageResource(R.mipmap.radio_big_n);
                }
            }
        } else {
            if ("1".equals(item.getIs_sign_teacher())) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
                if (item.isCheckStatus()) {
                    statusView.setImageResource(R.mipmap.radio_big_s);
                } else {
                    statusView.setImageResource(R.mipmap.radio_big_n);
                }
            }
        }

    }
}
