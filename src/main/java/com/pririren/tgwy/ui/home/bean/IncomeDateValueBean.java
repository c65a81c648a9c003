package com.pririren.tgwy.ui.home.bean;

/**
 * One day's income in the head's income/pay chart.
 */
public class IncomeDateValueBean {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
