package com.pririren.tgwy.ui.home.bean;

/**
 * A banner of the head's home: its picture and the page it opens.
 */
public class BannerBean {
    private String background;
    private String target_url;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
