/*
 * Shows balance activity grouped by day: each BalanceManagerBean row shows the date, weekday and
 * total, and holds its own nested RecyclerView of BalanceBean entries drawn by a fresh
 * BalanceAdapter. Tapping an entry opens UserBalanceListActivity with that entry's type, date and
 * fee type id plus the day's date and weekday. The student id is read at tap time, so setStudentId
 * may be called at any point before the tap.
 */
package com.pririren.tgwy.ui.balancemanager.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.balancemanager.UserBalanceListActivity;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;

import java.util.List;

public class ManagerAdapter extends BaseQuickAdapter<BalanceManagerBean, BaseViewHolder> {
    /**
     * Null until setStudentId is called; while it is null or empty the stu_id extra is left out of
     * the Intent.
     */
    private String stu_id;

    public ManagerAdapter(@Nullable List<BalanceManagerBean> data) {
        super(R.layout.item_out_income_layout, data);
    }

    public void setStudentId(String stu_id){
        this.stu_id=stu_id;
    }
    @Override
    protected void convert(BaseViewHolder helper, final BalanceManagerBean item) {
        helper.setText(R.id.tv_time,item.getDate()+"    "+item.getWeekday())
                .setText(R.id.tv_type_money,"结余："+item.getTotal_money());
        RecyclerView balanceRecycle=helper.getView(R.id.balance_recycle);
        // A new layout manager and inner adapter are made on every bind, because the outer row
        // view is recycled and must drop the previous day's entries.
        balanceRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so the inner list does not scroll on its own inside the outer list.
        balanceRecycle.setNestedScrollingEnabled(false);
        BalanceAdapter balanceAdapter=new BalanceAdapter(item.getLists());
        balanceAdapter.bindToRecyclerView(balanceRecycle);
        balanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, UserBalanceListActivity.class);
                intent.putExtra("type",item.getLists().get(position).getType());
                intent.putExtra("show_date",item.getDate());
                intent.putExtra("date",item.getLists().get(position).getDate());
                intent.putExtra("fee_type_id",item.getLists().get(position).getFee_type_id());
                intent.putExtra("week_day",item.getWeekday());
                if (!TextUtils.isEmpty(stu_id)){
                    intent.putExtra("stu_id",stu_id);
                }
                mContext.startActivity(intent);
            }
        });
    }
}
