package com.pririren.tgwy.ui.sign.bean;

/**
 * The attendance share poster: its background image, the count of days signed and a text.
 */
public class SharePosterBean {

    private String background;
    private String day_count;
    private String content;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
