/*
 * Renders sign rules as selectable rows. Each row shows the rule name, the time window and the
 * address. A radio image mirrors the item's checked flag, and a check area appears only when the
 * rule's is_user_sign flag is "0". Taps on that area go to the caller's item-child click listener,
 * which must update the checked flag and refresh the row for the image to change.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;

import java.util.List;

public class CheckSignRuleAdapter extends BaseQuickAdapter<SignRuleBean,BaseViewHolder> {
    public CheckSignRuleAdapter(@Nullable List<SignRuleBean> data) {
        super(R.layout.item_rule_check_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRuleBean item) {
        ImageView ivCheckedVew= helper.getView(R.id.iv_is_check);
        LinearLayout llCheck = helper.getView(R.id.ll_check);
        // Only the strings "0" and "1" are handled. Any other value leaves the check area with
        // whatever visibility the recycled view last had.
        switch (item.getIs_user_sign()) {
            case "0":
                llCheck.setVisibility(View.VISIBLE);
                break;
            case "1":
                llCheck.setVisibility(View.GONE);
                break;
        }
        // Both branches set an image so a recycled row never keeps the previous item's radio
        // state.
        if (item.isChecked()){
            ivCheckedVew.setImageResource(R.mipmap.radio_big_s);
        }else {
            ivCheckedVew.setImageResource(R.mipmap.radio_big_n);
        }
         // The time column joins the two times with a hyphen, so "08:00" and "17:00" display as
         // "08:00-17:00".
         helper.setText(R.id.tv_class_type,item.getName()).setText(R.id.tv_sign_time,item.getOn_time()+"-"+item.getOff_time())
                 .setText(R.id.tv_sign_address,item.getAddress());
        // Registers ll_check so its taps reach the item-child click listener instead of the
        // whole-row click.
        helper.addOnClickListener(R.id.ll_check);
    }
}
