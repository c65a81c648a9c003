/*
 * Describes one category for the balance list with five String fields and a selection flag; each
 * getter and setter pairs one-to-one with a field and applies no checks.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 收支明细 分类bean
 */

public class BalanceTypeBean {
    private String id;
    private String school_id;
    private String type_desc;
    private String type_logo;
    /**
     * Unlike BalanceBean.type, which is an int, this type is a String, so comparing the two needs
     * a conversion first.
     */
    private String type;
    // 是否为选中状态
    private boolean chcked = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChcked() {
        return chcked;
    }

    /**
     * Only writes this bean's flag; keeping at most one category selected, if a screen needs that,
     * is left to the caller.
     */
    public void setChcked(boolean chcked) {
        this.chcked = chcked;
    }
}
