/*
 * A plain holder for one class a student is in. The class is identified by school_class_id, and
 * the course and class names are display text.
 */
package com.pririren.tgwy.ui.infomanager.bean;

/**
 * A class a student is in, with its course.
 */
public class CourseInfoBean {
    /**
     * Named exactly like its JSON key, as a default Gson requires.
     */
    private String school_class_id;
    private String course_name;
    private String class_name;

    public String getSchool_class_id() {
        return school_class_id;
    }

    public void setSchool_class_id(String school_class_id) {
        this.school_class_id = school_class_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
