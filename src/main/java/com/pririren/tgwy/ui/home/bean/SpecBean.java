package com.pririren.tgwy.ui.home.bean;

/**
 * One choice of a goods grid (an edition or a colour) and whether it is the chosen one.
 */
public class SpecBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
