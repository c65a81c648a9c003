/*
 * A plain holder for one day of the month list. date and weekday both arrive as backend text, so
 * nothing here derives the weekday from the date or total_money from lists.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

import java.util.List;

/**
 * 一天的收支：日期、星期、当天结余，以及按类型汇总的条目。
 */
public class BalanceManagerBean {
    private String date;
    private String weekday;
    private String total_money;
    /**
     * The key is "lists", not "list" as in BalanceItemBean; with a default Gson the JSON key must
     * match exactly.
     */
    private List<BalanceBean> lists;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<BalanceBean> getLists() {
        return lists;
    }

    public void setLists(List<BalanceBean> lists) {
        this.lists = lists;
    }
}
