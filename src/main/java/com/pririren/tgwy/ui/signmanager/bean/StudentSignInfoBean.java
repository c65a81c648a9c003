package com.pririren.tgwy.ui.signmanager.bean;

/**
 * A student of a class with the sign-in time of the chosen day, or "未签到".
 */
public class StudentSignInfoBean {

    private String name;
    private String avatar;
    private String sign_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}
