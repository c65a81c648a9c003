/*
 * A student record that also feeds an index: it extends the index library's pinyin base class,
 * which reads the name through getTarget. Profile fields stay as backend text. courses lists the
 * classes the student is in, and checkeStatus is a selection flag held on the same object.
 */
package com.pririren.tgwy.ui.infomanager.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

/**
 * A student of the school; indexed A-Z by name.
 */
public class StudentInfoBean extends BaseIndexPinyinBean {
    /**
     * id identifies the student and school_id the school; both are text.
     */
    private String id;
    private String school_id;
    private String name;
    private String avatar;
    /**
     * sex, relation, grade and stu_class stay as the backend's text; nothing here maps them to
     * fixed choices.
     */
    private String sex;
    private String parent_mobile;
    private String relation;
    private String school;
    private String grade;
    private String stu_class;
    /**
     * Kept as text in the backend's format; it is not parsed here.
     */
    private String birthday;
    private String course_name;
    private String desc;
    /**
     * A flag held as text, not as a boolean, so compare it as a string.
     */
    private String is_class_student;
    /**
     * Null when the JSON has no courses key; each entry is a CourseInfoBean.
     */
    private List<CourseInfoBean> courses;
    /**
     * Not transient, so it is part of any Gson JSON; it defaults to false.
     */
    private boolean checkeStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public void setParent_mobile(String parent_mobile) {
        this.parent_mobile = parent_mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStu_class() {
        return stu_class;
    }

    public void setStu_class(String stu_class) {
        this.stu_class = stu_class;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_class_student() {
        return is_class_student;
    }

    public void setIs_class_student(String is_class_student) {
        this.is_class_student = is_class_student;
    }

    public List<CourseInfoBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseInfoBean> courses) {
        this.courses = courses;
    }

    public boolean isCheckeStatus() {
        return checkeStatus;
    }

    public void setCheckeStatus(boolean checkeStatus) {
        this.checkeStatus = checkeStatus;
    }

    /**
     * The index base class turns the returned string into pinyin, so a student whose name changes
     * moves under another letter once the index is rebuilt.
     */
    @Override
    public String getTarget() {
        return name;
    }

}
