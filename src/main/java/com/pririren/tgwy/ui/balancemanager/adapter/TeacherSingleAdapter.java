/*
 * Shows staff as avatar, display name and role name in item_teacher_info_select_layout, following
 * the same pattern as SelectStuSingleAdapter but for TeacherInfoBean. The layout's radio indicator
 * is fetched and hidden on each bind, so no row shows a selection mark.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class TeacherSingleAdapter extends BaseQuickAdapter<TeacherInfoBean, BaseViewHolder> {

    public TeacherSingleAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_teacher_info_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {

        ImageView headView=helper.getView(R.id.iv_teacher_avatar);
        // Avatars go through XImage.headImage here, as in the student adapter, while balance rows
        // use loadImage for type logos.
        XImage.headImage(headView,item.getAvatar());
        ImageView statusView=helper.getView(R.id.btn_radio_sel);

        helper.setText(R.id.tv_teacher_name,item.getUser_show_name())
                .setText(R.id.tv_teacher_class,item.getRole_name());
        statusView.setVisibility(View.GONE);

    }
}
