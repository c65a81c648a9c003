/*
 * Plain holder for a class-type name together with a selection flag that starts unchecked and
 * changes only through its setter.
 */
package com.pririren.tgwy.ui.infomanager.bean;

public class ClassTypeBean {
    private String class_type_name;

    private boolean isChecked = false;

    public String getClass_type_name() {
        return class_type_name;
    }

    public void setClass_type_name(String class_type_name) {
        this.class_type_name = class_type_name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
