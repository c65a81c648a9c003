/*
 * Lists the students of a class, showing avatar, name and course name. It shares
 * item_class_user_info_layout with ClassInfoTeacherAdapter. A delete icon on each row reports taps
 * to the caller's item-child click listener.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class ClassInfoStuAdapter extends BaseQuickAdapter<StudentInfoBean,BaseViewHolder> {
    public ClassInfoStuAdapter(@Nullable List<StudentInfoBean> data) {
        super(R.layout.item_class_user_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoBean item) {
        ImageView headVew=helper.getView(R.id.iv_user_avatar);
        // The avatar is loaded asynchronously by XImage into the row's image view.
        XImage.headImage(headVew,item.getAvatar());
        helper.setText(R.id.tv_text_view1,item.getName()).setText(R.id.tv_text_view2,item.getCourse_name());
        // The caller resolves the tapped student from the position the listener supplies.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
