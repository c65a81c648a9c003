/*
 * Carries one record of the balance list as plain mutable fields, each with a getter and setter
 * that store or return the value unchanged, so no formatting, parsing or checking happens here.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 收支明细 bean类
 */

public class BalanceBean {
    /**
     * Amount is kept as a String, so any arithmetic or formatting is left to the caller; it reads
     * null until setMoney runs.
     */
    private String money;
    private String type_desc;
    private String date;
    private String weekday;
    private String type_logo;
    private String fee_type_id;
    /**
     * This is the only int field, so it defaults to 0 when never set, while every String field
     * here defaults to null.
     */
    private int type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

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

    public String getType_logo() {
        return type_logo;
    }

    public void setType_logo(String type_logo) {
        this.type_logo = type_logo;
    }

    public String getFee_type_id() {
        return fee_type_id;
    }

    public void setFee_type_id(String fee_type_id) {
        this.fee_type_id = fee_type_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
