/*
 * Binds each class sign summary to a row of item_student_sign_manager_layout. The row shows the
 * avatar, class name, a combined user and course line, and the total and signed student counts.
 */
package com.pririren.tgwy.ui.signmanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.signmanager.bean.StuClassSignInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class StudentSignManagerAdapter extends BaseQuickAdapter<StuClassSignInfoBean, BaseViewHolder> {
    public StudentSignManagerAdapter(@Nullable List<StuClassSignInfoBean> data) {
        super(R.layout.item_student_sign_manager_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuClassSignInfoBean item) {
        ImageView classAvatar = helper.getView(R.id.user_avatar);
        XImage.headImage(classAvatar,item.getAvatar());
        // The second line joins the display name and course name with a slash, so "A" and "B" show
        // as "A/B". Java string concatenation turns a null part into the text null.
        helper.setText(R.id.tv_class_name, item.getName())
                .setText(R.id.tv_user_name, item.getUser_show_name() + "/" + item.getCourse_name())
                .setText(R.id.tv_sum_count, item.getTotal_student())
                .setText(R.id.tv_signed_count, item.getSign_student());
    }
}
