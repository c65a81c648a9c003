package com.pririren.tgwy.ui.signmanager.bean;

/**
 * A teacher of a sign rule with the sign-in time of the chosen day (or "未签到") and the rule name.
 */
public class TeacherSignInfoBean {

    private String avatar;
    private String user_show_name;
    private String sign_time;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_show_name() {
        return user_show_name;
    }

    public void setUser_show_name(String user_show_name) {
        this.user_show_name = user_show_name;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
