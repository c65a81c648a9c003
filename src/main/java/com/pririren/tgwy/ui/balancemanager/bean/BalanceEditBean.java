/*
 * A plain holder of every field of one record, read back from the detail answer and sent back
 * whole when editing. Nothing here checks or converts a value. With a default Gson each field maps
 * to the JSON key of its exact name, so the snake_case names are part of the exchange format and
 * must keep their spelling.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 一条收支记录：Fee/getInfo 的回答，也是 Fee/edit 提交的内容。
 */
public class BalanceEditBean {
    /**
     * The record's own id, distinct from the fee_type_id, student_id, user_id and school_class_id
     * references below.
     */
    private String id;
    /** 0 收入，1 支出 */
    private int type;
    /**
     * Refers to the record's type; type_desc and type_logo carry that type's label and picture
     * beside it as plain text.
     */
    private String fee_type_id;
    private String type_desc;
    private String type_logo;
    /**
     * The amount as text, for example "120.00"; parse it before doing any arithmetic.
     */
    private String money;
    /**
     * date and end_course_date are kept as strings in whatever format the backend sends; nothing
     * here parses them.
     */
    private String date;
    /**
     * Three pairs each join an id with a display name: student_id with student_name, user_id with
     * teacher_name, and school_class_id with school_class_name. Setting one field of a pair does
     * not update the other.
     */
    private String student_id;
    private String student_name;
    private String user_id;
    private String teacher_name;
    private String school_class_id;
    private String school_class_name;
    private String course_name;
    private String end_course_date;
    /**
     * Course hours as text, not as a number.
     */
    private String course_hour;
    /**
     * Free text; it is null when the key is absent from the JSON.
     */
    private String note;
    private String record_user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFee_type_id() {
        return fee_type_id;
    }

    public void setFee_type_id(String fee_type_id) {
        this.fee_type_id = fee_type_id;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getType_logo() {
        return type_logo;
    }

    public void setType_logo(String type_logo) {
        this.type_logo = type_logo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSchool_class_id() {
        return school_class_id;
    }

    public void setSchool_class_id(String school_class_id) {
        this.school_class_id = school_class_id;
    }

    public String getSchool_class_name() {
        return school_class_name;
    }

    public void setSchool_class_name(String school_class_name) {
        this.school_class_name = school_class_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getEnd_course_date() {
        return end_course_date;
    }

    public void setEnd_course_date(String end_course_date) {
        this.end_course_date = end_course_date;
    }

    public String getCourse_hour() {
        return course_hour;
    }

    public void setCourse_hour(String course_hour) {
        this.course_hour = course_hour;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRecord_user_name() {
        return record_user_name;
    }

    public void setRecord_user_name(String record_user_name) {
        this.record_user_name = record_user_name;
    }
}
