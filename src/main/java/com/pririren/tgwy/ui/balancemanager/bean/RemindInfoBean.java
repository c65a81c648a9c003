/*
 * Mixes backend fields with three local ones that are used for display. With a default Gson the
 * backend fields fill from keys of the same names. The local ones keep their defaults unless the
 * JSON carries them, so showTitle starts true and type starts at 0 until set.
 */
package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 一条到期提醒：学员、班级课程，以及到期日期或剩余课时。
 */
public class RemindInfoBean {
    /**
     * The reminder's id, kept as a string like every backend id here.
     */
    private String id;
    private String student_name;
    private String avatar;
    private String class_name;
    private String course_name;
    /**
     * Text as sent; whichever of this field and left_hour the backend leaves out stays null.
     */
    private String end_course_date;
    /**
     * Both hour counts stay as text; parse them before comparing, for example "3" against "10".
     */
    private String fee_hour;
    private String left_hour;
    /** 0 未发送通知，1 已发送 */
    private int end_notice;
    /** 本地：是否显示班级标题 */
    private boolean showTitle = true;
    /** 本地：所在的提醒页 */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    public String getFee_hour() {
        return fee_hour;
    }

    public void setFee_hour(String fee_hour) {
        this.fee_hour = fee_hour;
    }

    public String getLeft_hour() {
        return left_hour;
    }

    public void setLeft_hour(String left_hour) {
        this.left_hour = left_hour;
    }

    public int getEnd_notice() {
        return end_notice;
    }

    public void setEnd_notice(int end_notice) {
        this.end_notice = end_notice;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
