/*
 * Holds one member of a school, combining the user's profile with the membership fields. Through
 * the index library base class it can be sorted and grouped by a pinyin key. getTarget hands the
 * library user_show_name, so that name decides the member's letter. Every value except checkStatus
 * is a string or a list, and numbers and flags must be parsed by callers.
 */
package com.pririren.tgwy.ui.mine.set.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

/**
 * A member (master or teacher) of a school: the user's profile with the membership; indexed A-Z by show name.
 */
public class TeacherInfoBean extends BaseIndexPinyinBean {
    /**
     * Three ids (id, user_id, school_id) are kept side by side as separate strings, and nothing
     * here checks that they agree.
     */
    private String id;
    private String user_id;
    private String school_id;
    /**
     * Only user_show_name feeds the index through getTarget. nickname is a separate field and
     * plays no part in sorting.
     */
    private String user_show_name;
    private String nickname;
    private String avatar;
    private String mobile;
    private String sex;
    private String education;
    private String marriage;
    /**
     * role is a string here, while SchoolInfoBean keeps role as an int, so comparing the two needs
     * a conversion. role_name is kept beside it as its own string.
     */
    private String role;
    private String role_name;
    /**
     * birthday and add_time are stored as given, with no date parsing in this class.
     */
    private String birthday;
    private String graduate_school;
    private String add_time;
    /**
     * Counts are strings: "12" must be parsed before it can be compared or summed, and the value
     * is null until set.
     */
    private String student_count;
    private String like_count;
    /**
     * Both flags are strings, so they are tested by comparing text, not as booleans.
     */
    private String is_class_teacher;
    private String is_sign_teacher;
    /**
     * Each rule can carry its own teachers list of this type, so data can nest in both directions.
     */
    private List<SignRuleBean> sign_rules;
    /**
     * A local boolean that is false until setCheckStatus is called. It is independent of every
     * server field.
     */
    private boolean checkStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getUser_show_name() {
        return user_show_name;
    }

    public void setUser_show_name(String user_show_name) {
        this.user_show_name = user_show_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGraduate_school() {
        return graduate_school;
    }

    public void setGraduate_school(String graduate_school) {
        this.graduate_school = graduate_school;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_class_teacher() {
        return is_class_teacher;
    }

    public void setIs_class_teacher(String is_class_teacher) {
        this.is_class_teacher = is_class_teacher;
    }

    public String getIs_sign_teacher() {
        return is_sign_teacher;
    }

    public void setIs_sign_teacher(String is_sign_teacher) {
        this.is_sign_teacher = is_sign_teacher;
    }

    public List<SignRuleBean> getSign_rules() {
        return sign_rules;
    }

    public void setSign_rules(List<SignRuleBean> sign_rules) {
        this.sign_rules = sign_rules;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * The index library calls this for the text to convert and sort. The name is returned exactly
     * as stored, null included.
     */
    @Override
    public String getTarget() {
        return user_show_name;
    }

}
