package com.pririren.tgwy.ui.home.bean;

/**
 * A course in which the user teaches; one tab of the teacher home.
 */
public class TeacherCourseBean {
    private String id;
    private String name;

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
}
