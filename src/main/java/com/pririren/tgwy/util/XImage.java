/*
 * Loads images into ImageViews with Glide bound to the application context, so requests follow the
 * app's lifetime rather than any screen's. loadImage and loadLoacalImage show default_image while
 * loading and on failure; headImage uses logo instead and skips the disk cache.
 */
package com.pririren.tgwy.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pririren.tgwy.MyApplication;
import com.pririren.tgwy.R;

public class XImage {

	/**
	 * 加载网络图片
	 * @param view ImageView
	 * @param url 图片链接地址
	 */
	public static void loadImage(ImageView view, String url) {
		RequestOptions options = new RequestOptions();
		// A new RequestOptions is changed in place, so the chain's return value need not be kept.
		options.placeholder(R.mipmap.default_image)
				.error(R.mipmap.default_image);
		Glide.with(MyApplication.getInstance()).load(url).apply(options).into(view);
	}

	/**
	 * 加载网络图片，不缓存
	 *  @param view ImageView
	 * @param url 图片链接地址
	 */
	public static void headImage(ImageView view, String url) {
		RequestOptions options = new RequestOptions();
		// Memory caching stays on; only disk caching is disabled.
		options.diskCacheStrategy(DiskCacheStrategy.NONE)
				.placeholder(R.mipmap.logo)
				.error(R.mipmap.logo);
		Glide.with(MyApplication.getInstance()).load(url).apply(options).into(view);
	}

	/**
	 * 加载本地图片
	 * @param view ImageView
	 * @param resId 本地图片资源
	 */
	public static void loadLoacalImage(ImageView view, int resId) {
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.default_image)
				.error(R.mipmap.default_image);

		Glide.with(MyApplication.getInstance()).load(resId).apply(options).into(view);
	}
}
