/*
 * Holds one sign-in rule: a name, the on and off times, the place as an address with string
 * coordinates, a string flag for the user's own sign-in, and the teachers it applies to. It has no
 * logic, only getters and setters.
 */
package com.pririren.tgwy.ui.mine.set.bean;

import java.util.List;

/**
 * A sign-in rule of the school: on and off time (HH:mm) and the place; teachers on the detail.
 */
public class SignRuleBean {
    private String id;
    private String name;
    private String on_time;
    private String off_time;
    private String address;
    private String lat;
    private String lng;
    /**
     * is_user_sign is a string, so any test on it compares text.
     */
    private String is_user_sign;
    /**
     * Each teacher can itself carry sign_rules, so rules and teachers can nest inside each other.
     * Code that walks them must not follow both directions endlessly.
     */
    private List<TeacherInfoBean> teachers;
    /**
     * A plain boolean that is false until setChecked is called. Nothing in this class changes it.
     */
    private boolean checked;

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

    public String getOn_time() {
        return on_time;
    }

    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public String getOff_time() {
        return off_time;
    }

    public void setOff_time(String off_time) {
        this.off_time = off_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getIs_user_sign() {
        return is_user_sign;
    }

    public void setIs_user_sign(String is_user_sign) {
        this.is_user_sign = is_user_sign;
    }

    public List<TeacherInfoBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfoBean> teachers) {
        this.teachers = teachers;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
