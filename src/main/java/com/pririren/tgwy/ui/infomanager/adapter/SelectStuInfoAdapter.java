/*
 * Renders students for selection, with avatar, name and description. Only students whose
 * is_class_student value is "0" get a radio button, reflecting their check status. Other students
 * show no radio, so they cannot be picked from this list.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class SelectStuInfoAdapter extends BaseQuickAdapter<StudentInfoBean,BaseViewHolder> {
    public SelectStuInfoAdapter(@Nullable List<StudentInfoBean> data) {
        super(R.layout.item_stu_info_select_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoBean item) {
        ImageView headVew=helper.getView(R.id.iv_stu_avatar);
        XImage.headImage(headVew,item.getAvatar());
        ImageView btnRadioVew =helper.getView(R.id.btn_radio_sel);
        // equals is called on the field itself, so the bean must supply a non-null
        // is_class_student value.
        if (item.getIs_class_student().equals("0")){
            btnRadioVew.setVisibility(View.VISIBLE);
            // Inside the selectable case, the image follows isCheckeStatus; both states are set so
            // recycled rows do not keep an old image.
            if (item.isCheckeStatus()){
                btnRadioVew.setImageResource(R.mipmap.radio_big_s);
            }else {
                btnRadioVew.setImageResource(R.mipmap.radio_big_n);
            }
        }else {
            btnRadioVew.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_stu_name,item.getName()).setText(R.id.tv_stu_class,item.getDesc());
    }
}
