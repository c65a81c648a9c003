/*
 * A plain holder of one record's text fields. With a default Gson each field fills from the JSON
 * key of the same name, so renaming a field such as type_desc drops its value.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 某类型某天的一条收支记录（Fee/feeTypeDetails）。
 */
public class BalanceDetailBean {
    private String id;
    private String desc;
    /**
     * Kept as the backend's text; parse it before comparing or summing.
     */
    private String money;
    private String type_desc;
    private String type_logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    public String getType_logo() {
        return type_logo;
    }

    public void setType_logo(String type_logo) {
        this.type_logo = type_logo;
    }
}
