/*
 * A plain holder for one class row; with a default Gson each field fills from the JSON key of its
 * name.
 */
package com.pririren.tgwy.ui.home.bean;

/**
 * A class of a course that the user teaches, with today's sign count.
 */
public class TeacherCourseClassBean {
    /**
     * The class id, kept separate from course_name, which is carried only as display text.
     */
    private String id;
    private String name;
    private String avatar;
    private String course_name;
    /**
     * Both counts are text, for example "12" students and "9" signed, so parse them before
     * comparing or computing a ratio.
     */
    private String student_count;
    private String sign_count;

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

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public String getSign_count() {
        return sign_count;
    }

    public void setSign_count(String sign_count) {
        this.sign_count = sign_count;
    }
}
