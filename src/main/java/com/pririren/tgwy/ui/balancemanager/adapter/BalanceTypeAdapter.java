/*
 * Renders balance types as selectable chips in the item_course_name layout, where the container
 * background marks whether each BalanceTypeBean is checked. The adapter only reads the checked
 * flag, so whatever toggles it must notify the adapter afterwards for the highlight to move.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;

import java.util.List;

public class BalanceTypeAdapter extends BaseQuickAdapter<BalanceTypeBean, BaseViewHolder> {

    public BalanceTypeAdapter(@Nullable List<BalanceTypeBean> data) {
        super(R.layout.item_course_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceTypeBean item) {
        LinearLayout cotainer=helper.getView(R.id.ll_course_container) ;
        // Both branches set a background so a recycled row that was highlighted for a checked item
        // is reset when it is rebound to an unchecked one.
        if (item.isChcked()){
            cotainer.setBackgroundResource(R.mipmap.xuanz_bg);
        }else {
            cotainer.setBackgroundResource(R.drawable.bg_un_select);
        }
        helper.setText(R.id.tv_course_name,item.getType_desc());
    }
}
