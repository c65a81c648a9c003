package com.pririren.tgwy.ui.infomanager.bean;

/**
 * A teacher row of the teacher picker.
 */
public class TeaManagerInfoBean {
    private String teaName;

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }
}
