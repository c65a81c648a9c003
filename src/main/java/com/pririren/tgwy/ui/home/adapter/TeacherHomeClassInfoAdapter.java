/*
 * Binds one row per class of a course: an avatar, the class name, a line with the student count
 * and course name, a signed-in count, and three tappable areas reported to the host.
 */
package com.pririren.tgwy.ui.home.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.MyApplication;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class TeacherHomeClassInfoAdapter extends BaseQuickAdapter<TeacherCourseClassBean, BaseViewHolder> {
    public TeacherHomeClassInfoAdapter(@Nullable List<TeacherCourseClassBean> data) {
        super(R.layout.item_teacher_class_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCourseClassBean item) {
        CircleImageView headView=helper.getView(R.id.class_info_img);
        RequestOptions options=new RequestOptions();
        // The avatar is kept out of Glide's disk cache, so each bind reloads it; the default image
        // shows while loading and when loading fails.
        options.diskCacheStrategy(DiskCacheStrategy.NONE )
                .placeholder(R.mipmap.default_xs)
                .error(R.mipmap.default_xs);
        // The application object ties the load to the app's lifetime rather than to a screen.
        Glide.with(MyApplication.getInstance())
                .load(item.getAvatar())
                .apply(options)
                .into(headView);

        // With 30 students in course Math the second line reads 共30人/Math, and 12 sign-ins give
        // 已签到12人.
        helper.setText(R.id.tv_class_name,item.getName())
                .setText(R.id.tv_class_stu_count,"共"+item.getStudent_count()+"人/"+item.getCourse_name())
                .setText(R.id.tv_sign_count,"已签到"+item.getSign_count()+"人");


        // BaseQuickAdapter reports taps on these child views to its item-child click listener, so
        // the host tells them apart by view id.
        helper.addOnClickListener(R.id.ll_sign)
                .addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.ll_notice);
    }
}
