/*
 * Shows students as avatar, name and description in item_stu_info_select_layout, a row layout that
 * also carries a radio indicator. The indicator is hidden on every bind, so rows appear without
 * any selection mark.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class SelectStuSingleAdapter extends BaseQuickAdapter<StudentInfoBean, BaseViewHolder> {

    public SelectStuSingleAdapter(@Nullable List<StudentInfoBean> data) {
        super(R.layout.item_stu_info_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoBean item) {

        ImageView headView=helper.getView(R.id.iv_stu_avatar);
        XImage.headImage(headView,item.getAvatar());
        ImageView statusView=helper.getView(R.id.btn_radio_sel);
        // Set on each bind rather than once, since view holders are reused across positions.
        statusView.setVisibility(View.GONE);
        helper.setText(R.id.tv_stu_name,item.getName())
                .setText(R.id.tv_stu_class,item.getDesc());
    }
}
