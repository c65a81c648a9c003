/*
 * Carries, as plain fields, a teacher's recorded sign-in and sign-out times, the rule's start and
 * end times, and the rule's position and address. The rule's times appear twice, as text and as
 * long values. There is no logic here; readers pick the form they need.
 */
package com.pririren.tgwy.ui.sign.bean;

/**
 * A teacher's sign record for one rule and day, with the rule's times and place. The sign screen
 * and the sign calendar both read it.
 */
public class TeaSignInfoBean {

    private String sign_in_time;
    private String sign_out_time;
    private String on_time;
    private String off_time;
    /**
     * The stamps are primitives, so a stamp that is never set reads as 0, while an unset String
     * field reads as null.
     */
    private long on_time_stamp;
    private long off_time_stamp;
    /**
     * Latitude and longitude are kept as text and must be parsed before any numeric use.
     */
    private String lat;
    private String lng;
    private String address;
    private String sign_desc;

    public String getSign_in_time() {
        return sign_in_time;
    }

    public void setSign_in_time(String sign_in_time) {
        this.sign_in_time = sign_in_time;
    }

    public String getSign_out_time() {
        return sign_out_time;
    }

    public void setSign_out_time(String sign_out_time) {
        this.sign_out_time = sign_out_time;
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

    public long getOn_time_stamp() {
        return on_time_stamp;
    }

    public void setOn_time_stamp(long on_time_stamp) {
        this.on_time_stamp = on_time_stamp;
    }

    public long getOff_time_stamp() {
        return off_time_stamp;
    }

    public void setOff_time_stamp(long off_time_stamp) {
        this.off_time_stamp = off_time_stamp;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSign_desc() {
        return sign_desc;
    }

    public void setSign_desc(String sign_desc) {
        this.sign_desc = sign_desc;
    }
}
