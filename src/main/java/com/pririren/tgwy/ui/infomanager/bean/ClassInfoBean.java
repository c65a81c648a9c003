/*
 * Mixes summary text with full lists: teacher_names and student_count sit beside the teachers and
 * students lists. Nothing here keeps them in step, so changing a list leaves the text as it was.
 * ischecked is a selection flag held on the same object.
 */
package com.pririren.tgwy.ui.infomanager.bean;

import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import java.util.List;

/**
 * A class of a course, with its teachers and students.
 */
public class ClassInfoBean {
    private String id;
    private String name;
    private String avatar;
    /**
     * course_id and course_name are kept separately; setting one does not change the other.
     */
    private String course_id;
    private String course_name;
    private String teacher_names;
    /**
     * Text such as "25", not derived from the size of the students list.
     */
    private String student_count;
    /**
     * Either list is null when the JSON lacks its key.
     */
    private List<TeacherInfoBean> teachers;
    private List<StudentInfoBean> students;
    /**
     * Not transient, so a default Gson both reads it from JSON and writes it to JSON; it starts
     * false.
     */
    private boolean ischecked;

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

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTeacher_names() {
        return teacher_names;
    }

    public void setTeacher_names(String teacher_names) {
        this.teacher_names = teacher_names;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public List<TeacherInfoBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfoBean> teachers) {
        this.teachers = teachers;
    }

    public List<StudentInfoBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentInfoBean> students) {
        this.students = students;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
