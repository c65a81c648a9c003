/*
 * A plain holder in which every amount stays as the backend's text. Nothing here sums or checks
 * the figures, and each day in details is a BalanceManagerBean.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

import java.util.List;

/**
 * 一个月的收入、支出、结余，以及按天的收支列表（Fee/feeSum）。
 */
public class BalanceData {
    private String income;
    private String pay;
    private String balance;
    /**
     * With a default Gson, a response without this key leaves the list null, so check it before
     * iterating.
     */
    private List<BalanceManagerBean> details;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<BalanceManagerBean> getDetails() {
        return details;
    }

    public void setDetails(List<BalanceManagerBean> details) {
        this.details = details;
    }
}
