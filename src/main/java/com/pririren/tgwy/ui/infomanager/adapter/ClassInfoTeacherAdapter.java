/*
 * Lists the teachers of a class in the same row layout that ClassInfoStuAdapter uses for students.
 * The two text slots carry the display name and role name. A delete icon reports taps to the
 * caller's item-child click listener.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class ClassInfoTeacherAdapter extends BaseQuickAdapter<TeacherInfoBean,BaseViewHolder> {
    public ClassInfoTeacherAdapter(@Nullable List<TeacherInfoBean> data) {
        super(R.layout.item_class_user_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherInfoBean item) {
        ImageView headVew=helper.getView(R.id.iv_user_avatar);
        XImage.headImage(headVew,item.getAvatar());
        // tv_text_view1 and tv_text_view2 are generic slots, so here they hold the display name
        // and the role rather than a student name and course.
        helper.setText(R.id.tv_text_view1,item.getUser_show_name()).setText(R.id.tv_text_view2,item.getRole_name());
        // Delete is handled by the caller using the reported position.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
