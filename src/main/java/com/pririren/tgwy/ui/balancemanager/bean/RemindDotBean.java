/*
 * Holds five int values for the reminder dot, each with a plain getter and setter and no checks.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 课程提醒--白点bean类
 */

public class RemindDotBean {
    private int count;
    /**
     * has_expire and has_unexpired are ints, not booleans, so how a value is tested is up to the
     * caller; any field never set reads 0.
     */
    private int has_expire;
    private int has_unexpired;
    private int time_end;
    private int hour_end;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHas_expire() {
        return has_expire;
    }

    public void setHas_expire(int has_expire) {
        this.has_expire = has_expire;
    }

    public int getHas_unexpired() {
        return has_unexpired;
    }

    public void setHas_unexpired(int has_unexpired) {
        this.has_unexpired = has_unexpired;
    }

    public int getTime_end() {
        return time_end;
    }

    public void setTime_end(int time_end) {
        this.time_end = time_end;
    }

    public int getHour_end() {
        return hour_end;
    }

    public void setHour_end(int hour_end) {
        this.hour_end = hour_end;
    }
}
