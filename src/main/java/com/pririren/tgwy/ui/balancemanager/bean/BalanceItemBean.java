/*
 * A plain holder; nothing here recomputes total_money from the entries in list.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

import java.util.List;

/**
 * 一个时段（年、月或日）的收入或支出合计，以及按类型的明细（Fee/feeDetails）。
 */
public class BalanceItemBean {
    private String total_money;
    private List<BalanceBean> list;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<BalanceBean> getList() {
        return list;
    }

    public void setList(List<BalanceBean> list) {
        this.list = list;
    }
}
