package com.brivivan.sandlife.widget;

import android.content.Context;

import java.io.File;

/**
 * Folder for downloaded pictures.
 */
public class Files {

	/**
	 * Creates the "images" folder in the app's cache directory if it is missing.
	 */
	public static void mkdir(Context context) {
		File dir = new File(context.getCacheDir(), "images");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
