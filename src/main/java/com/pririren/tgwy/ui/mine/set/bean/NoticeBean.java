/*
 * Holds one notice: a numeric id, a title, the body text and the time it was added, with getters
 * and setters only.
 */
package com.pririren.tgwy.ui.mine.set.bean;

/**
 * A system notice of the user's.
 */
public class NoticeBean {
    /**
     * id is an int here, unlike the string ids held by the other beans.
     */
    private int id;
    private String title;
    private String content;
    private String add_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
