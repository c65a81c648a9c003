/*
 * Holds a school together with the current user's place in it. The school's own fields (name,
 * address, area, coordinates, nearby school, email, avatar) sit beside the user's role, default
 * flag and show name. It has no logic beyond getters and setters.
 */
package com.pririren.tgwy.ui.mine.set.bean;

/**
 * A school of the user's, with the user's membership (role, default flag); cached as the
 * current school by AccountUtils.
 */
public class SchoolInfoBean {
    /**
     * school_id is what SchoolListActivity sends for detail, default, delete and the masters
     * picker. id is a separate field that is not read there.
     */
    private String school_id;
    private String id;
    private String name;
    /**
     * role is an int here, whereas TeacherInfoBean keeps role as a string.
     */
    private int role;
    /**
     * SchoolListActivity treats 1 as "already the default" and sends no request for that school.
     */
    private int is_default;
    private String avatar;
    private String address;
    private String area;
    /**
     * Latitude and longitude are strings, unlike the doubles the map picker returns. They must be
     * converted in one direction or the other.
     */
    private String lat;
    private String lng;
    /**
     * near_school and email are, with name, the fields the edit dialog changes before the bean is
     * sent back whole.
     */
    private String near_school;
    private String email;
    private String user_show_name;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getNear_school() {
        return near_school;
    }

    public void setNear_school(String near_school) {
        this.near_school = near_school;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser_show_name() {
        return user_show_name;
    }

    public void setUser_show_name(String user_show_name) {
        this.user_show_name = user_show_name;
    }
}
