/*
 * Groups a list of RemindInfoBean entries under one class_name; the setter keeps the given list
 * reference, so later changes to that list show through the getter.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

import java.util.List;

public class RemindBean {
    private List<RemindInfoBean> remindInfoBeanList;

    private String class_name;

    public List<RemindInfoBean> getRemindInfoBeanList() {
        return remindInfoBeanList;
    }

    public void setRemindInfoBeanList(List<RemindInfoBean> remindInfoBeanList) {
        this.remindInfoBeanList = remindInfoBeanList;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
