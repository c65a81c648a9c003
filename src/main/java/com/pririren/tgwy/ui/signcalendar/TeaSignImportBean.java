/*
 * Holds one sign record row with the school, the sign rule, the date, the sign-in and sign-out
 * times and a late flag. Every field is a String, so values stay as received and any parsing of
 * dates, times or the flag is left to the reader.
 */
package com.pririren.tgwy.ui.signcalendar;

public class TeaSignImportBean {

    private String school_name;
    private String sign_rule_name;
    private String sign_date;
    private String sign_in_time;
    private String sign_out_time;
    /**
     * The late flag is kept as a String rather than a boolean, so callers must compare its text to
     * interpret it.
     */
    private String is_late;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSign_rule_name() {
        return sign_rule_name;
    }

    public void setSign_rule_name(String sign_rule_name) {
        this.sign_rule_name = sign_rule_name;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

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

    public String getIs_late() {
        return is_late;
    }

    public void setIs_late(String is_late) {
        this.is_late = is_late;
    }
}
