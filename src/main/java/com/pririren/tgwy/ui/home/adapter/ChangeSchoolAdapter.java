/*
 * Binds a list of schools to the school-picker rows: each row shows the school name and a radio
 * image chosen from its is_default flag.
 */
package com.pririren.tgwy.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;

import java.util.List;

public class ChangeSchoolAdapter extends BaseQuickAdapter<SchoolInfoBean,BaseViewHolder> {
    public ChangeSchoolAdapter(@Nullable List<SchoolInfoBean> data) {
        super(R.layout.item_change_school_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfoBean item) {
        ImageView statusView=helper.getView(R.id.iv_status);
        helper.setText(R.id.tv_school_name,item.getName());
        // 0 and 1 select two different radio images; any other value sets no image on the row.
        switch (item.getIs_default()){
            case 0:
                statusView.setImageResource(R.mipmap.radio_big_n);
                break;
            case 1:
                statusView.setImageResource(R.mipmap.radio_big_s);
                break;
        }
    }
}
