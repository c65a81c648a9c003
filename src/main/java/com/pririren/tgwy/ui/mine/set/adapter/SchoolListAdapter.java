/*
 * Fills school rows with logo, name, the user display name, address and a radio image for the
 * default flag. Taps on the delete, edit and default buttons go to the adapter's item-child click
 * listener, where they can be told apart by view id.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolInfoBean, BaseViewHolder> {
    public SchoolListAdapter(@Nullable List<SchoolInfoBean> data) {
        super(R.layout.item_school_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfoBean item) {
        CircleImageView schoolAvatar = helper.getView(R.id.iv_school_logo);
        XImage.headImage(schoolAvatar, item.getAvatar());

        ImageView defaultView = helper.getView(R.id.iv_default);
        helper.setText(R.id.tv_school_name, item.getName())
                .setText(R.id.tv_school_master, item.getUser_show_name())
                .setText(R.id.tv_school_address, item.getAddress());

        // Only 0 and 1 set an image: 0 shows radio_big_n and 1 shows radio_big_s, the same pair
        // SelectMasterInfoAdapter uses for an unchecked and a checked item.
        switch (item.getIs_default()){
            case 0:
                defaultView.setImageResource(R.mipmap.radio_big_n);
                break;
            case 1:
                defaultView.setImageResource(R.mipmap.radio_big_s);
                break;
        }

        helper.addOnClickListener(R.id.btn_del)
                .addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.btn_default);
    }
}
