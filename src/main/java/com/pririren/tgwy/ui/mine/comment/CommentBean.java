/*
 * Holds one teacher comment on a student, with almost every value kept as the string it was given.
 * Scores, counts and the two flags are strings and must be parsed before any arithmetic or test.
 * Tags and photos come in two forms. One is a single string (tags, photos). The other is a list:
 * comment_photos, or the transient commentTagBeanList that only its setter fills.
 */
package com.pririren.tgwy.ui.mine.comment;

import java.util.List;

/**
 * A teacher's comment on a student: tags, four scores, text and photos, with the current user's
 * like and doubt marks and their counts.
 */
public class CommentBean {
    /**
     * id identifies the comment itself. student_id and school_class_id are separate ids for the
     * student and class it concerns.
     */
    private String id;
    private String student_id;
    private String school_class_id;
    private String student_name;
    private String class_name;
    private String teacher_name;
    private String avatar;
    /**
     * The four scores (chinese, math, english, habit) are strings, not numbers. They stay null
     * until their setters run, so a display must handle null as well as empty text.
     */
    private String chinese;
    private String math;
    private String english;
    private String habit;
    private String content;
    private String add_time;
    /**
     * tags is one unsplit string. The split form lives in commentTagBeanList, and this class never
     * derives one from the other.
     */
    private String tags;
    private String photos;
    /**
     * Both counts are strings, so a count of 3 arrives as "3". Adding a like means parsing,
     * changing and setting the string back.
     */
    private String doubt_count;
    private String like_count;
    /**
     * is_doubt and is_like mark the current user's own doubt and like as strings. Any test on them
     * compares text, not booleans.
     */
    private String is_doubt;
    private String is_like;
    /**
     * comment_photos is a list of strings, kept apart from the single photos string. Neither field
     * is filled from the other.
     */
    private List<String> comment_photos;
    /** Tags after splitting (local). */
    private transient List<String> commentTagBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getMath() {
        return math;
    }

    public void setMath(String math) {
        this.math = math;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getDoubt_count() {
        return doubt_count;
    }

    public void setDoubt_count(String doubt_count) {
        this.doubt_count = doubt_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_doubt() {
        return is_doubt;
    }

    public void setIs_doubt(String is_doubt) {
        this.is_doubt = is_doubt;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<String> getComment_photos() {
        return comment_photos;
    }

    public void setComment_photos(List<String> comment_photos) {
        this.comment_photos = comment_photos;
    }

    /**
     * Returns null until setCommentTagBeanList has been called. Because the field is transient, it
     * is also absent from any Java-serialized copy of the bean.
     */
    public List<String> getCommentTagBeanList() {
        return commentTagBeanList;
    }

    public void setCommentTagBeanList(List<String> commentTagBeanList) {
        this.commentTagBeanList = commentTagBeanList;
    }
}
