/*
 * Lists remind entries, one RemindInfoBean per row, with avatar, student name, course and either
 * an end date or remaining hours. The class-name header is bound on every row but shown only where
 * isShowTitle is true. The notice button's look and enabled state come from end_notice, and its
 * taps are forwarded to the adapter's child-click listener.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class RemindListAdapter extends BaseQuickAdapter<RemindInfoBean, BaseViewHolder> {

    public RemindListAdapter(@Nullable List<RemindInfoBean> data) {
        super(R.layout.item_remind_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindInfoBean item) {
        TextView topTileView=helper.getView(R.id.tv_class_name);
        topTileView.setText(item.getClass_name());
        // Visibility is set in both branches because rows are recycled and may carry the previous
        // item's state.
        if (item.isShowTitle()){
            topTileView.setVisibility(View.VISIBLE);
        }else {
            topTileView.setVisibility(View.GONE);
        }
        TextView sendBtn=helper.getView(R.id.btn_send_notice);
        CircleImageView circleImageView=helper.getView(R.id.teacher_avatar);
        XImage.headImage(circleImageView,item.getAvatar());
        helper.setText(R.id.tv_teacher_name,item.getStudent_name())
                .setText(R.id.tv_class_type,item.getCourse_name())
                .setText(R.id.tv_end_time, TextUtils.isEmpty(item.getFee_hour())? "到期日期："+item.getEnd_course_date() : "剩余课时："+item.getLeft_hour());
        sendBtn.setVisibility(View.VISIBLE);
        // Only end_notice 0 counts as unsent; any other value shows the sent style and disables
        // the button, so it stops delivering clicks.
        if (item.getEnd_notice()==0){
            sendBtn.setBackgroundResource(R.drawable.bg_send_n);
            sendBtn.setText("发送通知");
            sendBtn.setEnabled(true);
        }else {
            sendBtn.setBackgroundResource(R.drawable.bg_send_s);
            sendBtn.setText("已发送");
            sendBtn.setEnabled(false);
        }
        // Registers the button with BaseQuickAdapter so its taps reach the item child click
        // listener together with the row position.
        helper.addOnClickListener(R.id.btn_send_notice);
    }
}
