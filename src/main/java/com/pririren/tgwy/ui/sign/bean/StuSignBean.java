/*
 * Holds one student row from the class-students request, with every field as text. student_id is
 * what the sign-in and sign-out calls send, and name appears in the sign-out confirmation.
 * has_comment belongs to the list type that reports whether a student has a comment today.
 */
package com.pririren.tgwy.ui.sign.bean;

/**
 * One student of a class as the sign and comment lists show it.
 */
public class StuSignBean {

    private String student_id;
    private String school_class_id;
    private String name;
    private String avatar;
    private String has_comment;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getSchool_class_id() {
        return school_class_id;
    }

    public void setSchool_class_id(String school_class_id) {
        this.school_class_id = school_class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHas_comment() {
        return has_comment;
    }

    public void setHas_comment(String has_comment) {
        this.has_comment = has_comment;
    }
}
