/*
 * Holds one month of a student's sign-in data as returned by the monthly sign query, with the
 * month's totals plus a list of per-day entries.
 */
package com.pririren.tgwy.ui.signcalendar;

import java.util.List;

public class StuSignCalendarBean {

    /**
     * The totals arrive as strings here, unlike the int sign_in inside each DetailsBean.
     */
    private String sign_in;
    private String un_sign_in;
    /**
     * Can be null if the response omits it. Nothing here substitutes an empty list.
     */
    private List<DetailsBean> details;

    public String getSign_in() {
        return sign_in;
    }

    public void setSign_in(String sign_in) {
        this.sign_in = sign_in;
    }

    public String getUn_sign_in() {
        return un_sign_in;
    }

    public void setUn_sign_in(String un_sign_in) {
        this.un_sign_in = un_sign_in;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One calendar day: day is the day number within the queried month, and sign_in is that day's
     * sign-in value as an int.
     */
    public static class DetailsBean {

        private int day;
        private int sign_in;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getSign_in() {
            return sign_in;
        }

        public void setSign_in(int sign_in) {
            this.sign_in = sign_in;
        }
    }
}
