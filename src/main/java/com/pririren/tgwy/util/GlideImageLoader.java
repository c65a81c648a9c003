/*
 * Feeds each banner item to GlideUtils as a local drawable id; any path that is not an Integer
 * fails the cast.
 */
package com.pririren.tgwy.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadLocalRoundImg(imageView, (Integer) path, context);
    }

}
