package com.pririren.tgwy.ui.infomanager.bean;

/**
 * A comment template text; checkStatus marks the one picked in the list (local).
 */
public class CommentModleBean {
    private String content;
    private transient boolean checkStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
