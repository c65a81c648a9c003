/*
 * Holds one month of sign data with four totals: signed in, not signed in, late and not signed
 * out. It also carries per-day entries that record both sign-in and sign-out, unlike the student
 * bean's sign-in-only days.
 */
package com.pririren.tgwy.ui.signcalendar;

import java.util.List;

public class TeaSignCalendar {

    /**
     * All four totals are ints here, whereas StuSignCalendarBean carries its two totals as
     * strings.
     */
    private int sign_in;
    private int un_sign_in;
    private int sign_late;
    private int un_sign_out;
    /**
     * Left null until set, for example by a JSON parser. Nothing here defaults it to an empty
     * list.
     */
    private List<DetailsBean> details;

    public int getSign_in() {
        return sign_in;
    }

    public void setSign_in(int sign_in) {
        this.sign_in = sign_in;
    }

    public int getUn_sign_in() {
        return un_sign_in;
    }

    public void setUn_sign_in(int un_sign_in) {
        this.un_sign_in = un_sign_in;
    }

    public int getSign_late() {
        return sign_late;
    }

    public void setSign_late(int sign_late) {
        this.sign_late = sign_late;
    }

    public int getUn_sign_out() {
        return un_sign_out;
    }

    public void setUn_sign_out(int un_sign_out) {
        this.un_sign_out = un_sign_out;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Per-day entry: day is the day number, and sign_in and sign_out are that day's two int sign
     * values.
     */
    public static class DetailsBean {

        private int day;
        private int sign_in;
        private int sign_out;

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

        public int getSign_out() {
            return sign_out;
        }

        public void setSign_out(int sign_out) {
            this.sign_out = sign_out;
        }
    }
}
