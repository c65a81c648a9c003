/*
 * Builds the class management list. Each row shows the class avatar, name, teacher names and
 * student count. Edit and delete buttons report taps through the caller's item-child click
 * listener, which receives the row position to identify the class.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class ClassInfoManagerAdapter extends BaseQuickAdapter<ClassInfoBean,BaseViewHolder> {
    public ClassInfoManagerAdapter(@Nullable List<ClassInfoBean> data) {
        super(R.layout.item_classinfo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoBean item) {
      CircleImageView avatarVew=  helper.getView(R.id.iv_class_avatar);
      // XImage.headImage loads the avatar URL into the circular view; the convert call does not
      // wait for the load.
      XImage.headImage(avatarVew,item.getAvatar());
        // The student count has "人" appended, so a count of 12 is shown as "12人".
        helper.setText(R.id.tv_class_name,item.getName()).setText(R.id.tv_class_teachers,item.getTeacher_names())
                .setText(R.id.tv_class_stu_count,item.getStudent_count()+"人");
        // Both buttons are registered on every bind so recycled rows keep working.
        helper.addOnClickListener(R.id.btn_edit_info).addOnClickListener(R.id.btn_delete_info);
    }
}
