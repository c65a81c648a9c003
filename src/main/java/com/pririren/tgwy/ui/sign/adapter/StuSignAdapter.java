/*
 * Renders each StuSignBean as a row with the student's name and avatar, styled by a type fixed at
 * construction. Type 0 gives grey "not signed in" styling and type 1 gives signed-in styling with
 * a red name badge.
 */
package com.pririren.tgwy.ui.sign.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.sign.bean.StuSignBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class StuSignAdapter extends BaseQuickAdapter<StuSignBean,BaseViewHolder> {


    /**
     * One value per adapter, so every row shares one status; types other than 0 or 1 set only the
     * name and avatar, leaving the rest as the layout or a recycled row left it.
     */
    private int type = 0;
    public StuSignAdapter(@Nullable List<StuSignBean> data,int type) {
        super(R.layout.item_stu_sign_info_layout, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StuSignBean item) {
        LinearLayout signContainer = helper.getView(R.id.ll_sign_info_container);
        CircleImageView stuAvatar = helper.getView(R.id.iv_stu_avatar);
        TextView signStutasView = helper.getView(R.id.tv_sign_status);
        TextView stuNameView = helper.getView(R.id.tv_stu_name);
        stuNameView.setText(item.getName());
        XImage.headImage(stuAvatar,item.getAvatar());
        // Every style property is set in both cases, so a recycled row never keeps the other
        // case's colors.
        switch (type){
            case 0:
                signContainer.setBackgroundResource(R.mipmap.dp_bg_h);
                signStutasView.setText("未签到");
                signStutasView.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                stuNameView.setTextColor(mContext.getResources().getColor(R.color.deep_gray));
                stuNameView.setBackgroundResource(R.drawable.bg_gray_five_radius);
                break;
            case 1:
                signContainer.setBackgroundResource(R.mipmap.dp_bg);
                signStutasView.setText("签到成功");
                signStutasView.setTextColor(mContext.getResources().getColor(R.color.black));
                stuNameView.setTextColor(mContext.getResources().getColor(R.color.white));
                stuNameView.setBackgroundResource(R.drawable.bg_red_five_radius);
                break;
        }
    }
}
