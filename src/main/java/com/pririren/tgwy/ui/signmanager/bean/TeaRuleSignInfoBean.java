/*
 * Holds one sign rule row: its id and name, how many teachers the rule covers and how many of them
 * signed in. Both counts are kept as text and must be parsed before they are used as numbers.
 */
package com.pririren.tgwy.ui.signmanager.bean;

/**
 * One sign rule in the sign manager, with how many of its teachers signed in.
 */
public class TeaRuleSignInfoBean {

    private String id;
    private String name;
    private String total_teacher;
    private String sign_teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal_teacher() {
        return total_teacher;
    }

    public void setTotal_teacher(String total_teacher) {
        this.total_teacher = total_teacher;
    }

    public String getSign_teacher() {
        return sign_teacher;
    }

    public void setSign_teacher(String sign_teacher) {
        this.sign_teacher = sign_teacher;
    }
}
