/*
 * Lists teachers to pick from, each row showing avatar, display name, role name and a radio image
 * that follows the item's check status.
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

public class SelectMasterInfoAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> {
    public SelectMasterInfoAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_teacher_info_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {
        ImageView headView = helper.getView(R.id.iv_teacher_avatar);
        XImage.headImage(headView, item.getAvatar());
        ImageView statusView = helper.getView(R.id.btn_radio_sel);
        helper.setText(R.id.tv_teacher_name, item.getUser_show_name())
                .setText(R.id.tv_teacher_class, item.getRole_name());

        // Both branches set the image, so a reused row never keeps the previous item's state;
        // toggling checkStatus and notifying the adapter redraws the row.
        if (item.isCheckStatus()) {
            statusView.setImageResource(R.mipmap.radio_big_s);
        } else {
            statusView.setImageResource(R.mipmap.radio_big_n);
        }
    }
}
