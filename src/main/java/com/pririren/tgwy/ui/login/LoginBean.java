/*
 * Holds the signed-in user's session token, profile fields and the list of schools the user
 * belongs to. It is a plain holder with getters and setters and no logic of its own.
 */
package com.pririren.tgwy.ui.login;

import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;

import java.util.List;

/**
 * The logged-in user as Index/login answers it; cached as JSON by AccountUtils.
 */
public class LoginBean {
    /**
     * The token is kept as a plain string next to the profile fields.
     */
    private String token;
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    /**
     * Each entry carries the user's role and default flag for that school. The list stays null
     * until setSchools is called.
     */
    private List<SchoolInfoBean> schools;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<SchoolInfoBean> getSchools() {
        return schools;
    }

    public void setSchools(List<SchoolInfoBean> schools) {
        this.schools = schools;
    }
}
