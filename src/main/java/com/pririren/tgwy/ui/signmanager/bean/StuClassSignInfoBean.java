/*
 * Holds one class row of the sign manager: its id, name and avatar, the names of its teachers, the
 * course name, and the total and signed student counts. Every field is text, including the counts.
 */
package com.pririren.tgwy.ui.signmanager.bean;

/**
 * One class in the sign manager: its teachers and course, and how many of its students signed in.
 */
public class StuClassSignInfoBean {

    private String id;
    private String name;
    private String avatar;
    private String user_show_name;
    private String course_name;
    /**
     * The counts arrive as strings, so any arithmetic needs parsing first; for example,
     * sign_student "28" and total_student "30" leave 2 students not signed in.
     */
    private String total_student;
    private String sign_student;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUser_show_name() {
        return user_show_name;
    }

    public void setUser_show_name(String user_show_name) {
        this.user_show_name = user_show_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTotal_student() {
        return total_student;
    }

    public void setTotal_student(String total_student) {
        this.total_student = total_student;
    }

    public String getSign_student() {
        return sign_student;
    }

    public void setSign_student(String sign_student) {
        this.sign_student = sign_student;
    }
}
