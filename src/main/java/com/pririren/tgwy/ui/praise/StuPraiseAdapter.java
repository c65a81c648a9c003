/*
 * Renders each StuSignBean as a grid cell showing the avatar, the name, and a comment-status label
 * and icon. XImage loads the avatar, and the has_comment string selects which label text and icon
 * are shown.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.sign.bean.StuSignBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class StuPraiseAdapter extends BaseQuickAdapter<StuSignBean, BaseViewHolder> {
    public StuPraiseAdapter(@Nullable List<StuSignBean> data) {
        super(R.layout.item_stu_praise_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuSignBean item) {

        CircleImageView stuAvatar = helper.getView(R.id.iv_stu_avatar);
        TextView praiseStutasView = helper.getView(R.id.tv_praise_status);
        ImageView praiseStutasImg = helper.getView(R.id.iv_praise_status);

        XImage.headImage(stuAvatar, item.getAvatar());

        // Only the strings "0" and "1" set the status text and icon. Any other value changes
        // neither view.
        switch (item.getHas_comment()) {
            case "0":
                praiseStutasView.setText("未点评");
                praiseStutasImg.setImageResource(R.mipmap.wdp_icon);
                break;
            case "1":
                praiseStutasView.setText("已点评");
                praiseStutasImg.setImageResource(R.mipmap.ydp);
                break;
        }
        helper.setText(R.id.tv_stu_name, item.getName());
    }
}
