package com.pririren.tgwy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    // load image from url
    public static void showImageView(Context context, int errorimg, String url, ImageView imgeview) {
        RequestOptions options = new RequestOptions();
        if (errorimg != 0) {
            options.placeholder(errorimg);
        }
        Glide.with(context).load(url).apply(options).into(imgeview);
    }

    // load image from uri
    public static void showImageView(Context context, int errorimg, Uri uri, ImageView imgeview) {
        RequestOptions options = new RequestOptions();
        if (errorimg != 0) {
            options.placeholder(errorimg);
        }
        Glide.with(context).load(uri).apply(options).into(imgeview);
    }

    // load image from drawable
    public static void showImageView(Context context, int errorimg, Drawable drawable, ImageView imgeview) {
        RequestOptions options = new RequestOptions();
        if (errorimg != 0) {
            options.placeholder(errorimg);
        }
        Glide.with(context).load(drawable).apply(options).into(imgeview);
    }

    /**
     * 头像加载圆形框
     * @param context 上下文
     * @param errorimg 默认图
     * @param url 请求路径
     * @param imgeview ImageView
     */
    public static void showCircleImageView(Context context, int errorimg, String url, ImageView imgeview) {
        // The circle crop applies to the loaded image. When errorimg is non-zero, the same
        // drawable shows while loading and on failure. The shared circle-crop options copy
        // themselves on change, so the copy is kept.
        RequestOptions options = RequestOptions.circleCropTransform();
        if (errorimg != 0) {
            options = options.placeholder(errorimg).error(errorimg);
        }

		Glide.with(context).load(url).apply(options).into(imgeview);
    }

    /**
     * 图片加载框自定义圆角
     * @param context 上下文
     * @param errorimg 图片加载失败显示的图片
     * @param url 请求路径
     * @param imgeview ImageView
     */
    public static void showCenterCropImage(Context context, int errorimg, String url, ImageView imgeview) {
        // The radius is in pixels of the decoded bitmap; with override(280, 280) a 50 px radius
        // rounds a 280 px image, so on screen the corners scale with the view.
        RoundedCorners roundedCorners = new RoundedCorners(50);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(280, 280);
        if (errorimg != 0) {
            options.placeholder(errorimg).error(errorimg);
        }
        Glide.with(context).load(url).apply(options).into(imgeview);

    }

    /**
     * 清除图片磁盘缓存
     * @param mcontext 上下文
     */
    public static void clearImageDiskCache(Context mcontext) {
        try {
            // Glide requires clearDiskCache off the main thread, so a main-thread call hands it to
            // a new thread and returns before the cache is empty.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Glide.get(mcontext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(mcontext).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     * @param context 上下文
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread; from any other thread this method
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     * @param view ImageView
     * @param url 图片路径
     * @param mcontext 上下文
     */
    public static void loadUrlRoundImg(ImageView view, String url, Context mcontext) {
        RoundedCorners roundedCorners = new RoundedCorners(10);
        // Memory and disk caching are both off, so every call downloads and decodes the url again.
        RequestOptions coverRequestOptions = new RequestOptions().transforms(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(mcontext).load(url).apply(coverRequestOptions).into(view);
    }

    /**
     * 本地Drawable加载圆角图片
     * @param view ImageView
     * @param resId  本地的drawable目标资源
     * @param mcontext 上下文
     */
    public static void loadLocalRoundImg(ImageView view, int resId, Context mcontext) {
        RoundedCorners roundedCorners = new RoundedCorners(40);
        RequestOptions coverRequestOptions = new RequestOptions().transforms(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // asBitmap keeps the transform on a bitmap; with caching off, the resource is decoded on
        // each display.
        Glide.with(mcontext).asBitmap().load(resId).apply(coverRequestOptions).into(view);
    }


}
