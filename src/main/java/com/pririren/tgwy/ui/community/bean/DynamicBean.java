package com.pririren.tgwy.ui.community.bean;

import java.util.List;

/**
 * One post of the community feed with its images.
 */
public class DynamicBean {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
