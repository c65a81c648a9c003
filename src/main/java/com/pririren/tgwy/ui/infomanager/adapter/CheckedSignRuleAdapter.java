/*
 * Lists sign rules that are already chosen, using the same name, time window and address fields as
 * the selection list. A constructor flag fixed for the adapter's lifetime decides whether every
 * row shows a delete button. Delete taps are routed to the caller's item-child click listener.
 */
package com.pririren.tgwy.ui.infomanager.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;

import java.util.List;

public class CheckedSignRuleAdapter extends BaseQuickAdapter<SignRuleBean,BaseViewHolder> {
    /**
     * Set once in the constructor and has no setter, so toggling delete mode needs a new adapter.
     */
    private boolean isShowDel=false;
    public CheckedSignRuleAdapter(@Nullable List<SignRuleBean> data,boolean isShowDel) {
        super(R.layout.item_rule_checked_layout, data);
        this.isShowDel=isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRuleBean item) {
        ImageView btnDeleteVew =helper.getView(R.id.btn_del);
        // Visibility is set on both branches because rows are recycled between positions.
        if (isShowDel){
            btnDeleteVew.setVisibility(View.VISIBLE);
        }else {
            btnDeleteVew.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_class_type,item.getName()).setText(R.id.tv_sign_time,item.getOn_time()+"-"+item.getOff_time())
                .setText(R.id.tv_sign_address,item.getAddress());

        // The listener is registered even when the button is GONE; a hidden view receives no taps,
        // so this is harmless.
        helper.addOnClickListener(R.id.btn_del);
    }
}
