/*
 * Keeps two static maps keyed by URL, a drawable cache wrapped by add and get and a map of soft
 * bitmap references, and chooses one square size for the two sand_HomeGridView keys from the
 * screen height.
 */
package com.brivivan.sandlife.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * @sand_image 图片加载
 * @winJudgmentSize() 获得屏幕的高度和宽度
 */
public class ImageUtil {
	/**
	 * Shared with AsyncImageLoader, which reads it on the caller's thread and fills it from its
	 * loading thread.
	 */
	public static HashMap<String, Drawable> imageCache = new HashMap<String, Drawable>();
	/**
	 * A SoftReference may be cleared by the garbage collector under memory pressure, so its get
	 * can return null.
	 */
	public static HashMap<String, SoftReference<Bitmap>> imageBitmap = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * Both keys always get the same value, chosen by exact pixel height: 960 gives 180, 480 gives
	 * 75, and an unlisted height such as 1080 gives the default 120. heightPixels follows the
	 * current orientation, so rotating can change the case.
	 */
	public static HashMap<String, Integer> winJudgmentSize(Activity mActivity) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels; // 得到宽度
		int height = metrics.heightPixels; // 得到高度
		System.out.println("height===" + height);
		switch (height) {
		case 640:
			map.put("sand_HomeGridViewWidth", 150);
			map.put("sand_HomeGridViewHeight", 150);
			break;
		case 960:
			map.put("sand_HomeGridViewWidth", 180);
			map.put("sand_HomeGridViewHeight", 180);
			break;
		case 480:
			map.put("sand_HomeGridViewWidth", 75);
			map.put("sand_HomeGridViewHeight", 75);
			break;
		case 800:
			map.put("sand_HomeGridViewWidth", 150);
			map.put("sand_HomeGridViewHeight", 150);
			break;
		case 854:
			map.put("sand_HomeGridViewWidth", 150);
			map.put("sand_HomeGridViewHeight", 150);
			break;
		case 400:
			map.put("sand_HomeGridViewWidth", 120);
			map.put("sand_HomeGridViewHeight", 120);
			break;
		case 432:
			map.put("sand_HomeGridViewWidth", 100);
			map.put("sand_HomeGridViewHeight", 100);
			break;
		case 320:
			map.put("sand_HomeGridViewWidth", 100);
			map.put("sand_HomeGridViewHeight", 100);
			break;
		default:
			map.put("sand_HomeGridViewWidth", 120);
			map.put("sand_HomeGridViewHeight", 120);
			break;
		}
		return map;
	}

	public static void add(String url, Drawable value) {
		imageCache.put(url, value);
	}

	/**
	 * Returns null both for an unknown URL and for one stored with a null drawable.
	 */
	public static Drawable get(String key) {
		return imageCache.get(key);
	}

}
