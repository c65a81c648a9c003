/*
 * A plain form holder in which every field is text, including the coordinates, and nothing here
 * validates a value before it is sent. With a default Gson each field maps to the JSON key of its
 * exact name, so near_school must keep its spelling.
 */
package com.pririren.tgwy.ui.createaccount;

/**
 * The new school's form, sent to Index/createSchool or School/add.
 */
public class CreateAccountBean {
    private String name;
    private String nickname;
    private String mobile;
    /**
     * Sent as given; nothing here checks it against mobile.
     */
    private String code;
    /**
     * area and address are separate texts, and neither is derived from the other.
     */
    private String area;
    private String address;
    /**
     * lat and lng are strings, for example "31.23" rather than a double, so they are sent exactly
     * as entered.
     */
    private String lat;
    private String lng;
    private String near_school;
    private String email;
    /**
     * The avatar as text; it is null until set.
     */
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
