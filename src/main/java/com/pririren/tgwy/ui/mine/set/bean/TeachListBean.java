package com.pririren.tgwy.ui.mine.set.bean;

/**
 * A tutorial in the list; its page is Index/tutorialDetail?id=.
 */
public class TeachListBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
