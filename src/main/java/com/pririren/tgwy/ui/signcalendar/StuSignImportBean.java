/*
 * Holds one exported sign record of a student as four text fields: the school name, the class
 * name, and the sign date and time kept separately.
 */
package com.pririren.tgwy.ui.signcalendar;

/**
 * One sign record of a student, as the export writes it.
 */
public class StuSignImportBean {

    private String school_name;
    private String class_name;
    /**
     * Date and time are separate strings; nothing here joins or checks them, so a reader needs
     * both to get the full moment.
     */
    private String sign_date;
    private String sign_time;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}
