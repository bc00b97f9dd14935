/*
 * Checks for an installed package by version code, copies a package file from assets to a path,
 * and sets file modes with chmod.
 */
package com.brivivan.sandlife.sandbao;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 检测、安装杉德支付控件
 */
public class MobileSecurePayHelper {

	/**
	 * 支付控件是否已安装
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		// getInstallAPKInfo returns -1 for a missing package, so any versionCode of 0 or more
		// counts as installed.
		return getInstallAPKInfo(context, packageName) >= 0;
	}

	/**
	 * 已安装支付控件的版本号,未安装返回-1
	 */
	public static int getInstallAPKInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * 从assets中取出安装包到path
	 */
	public static boolean retrieveApkFromAssets(Context context, String fileName, String path) {
		try {
			InputStream is = context.getAssets().open(fileName);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(new File(path));
			} catch (IOException e) {
				// Closes the asset stream before rethrowing, so the outer catch can return false
				// without leaving it open.
				is.close();
				throw e;
			}
			try {
				byte[] temp = new byte[1024];
				int i;
				while ((i = is.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
			} finally {
				fos.close();
				is.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void chmod(String permission, String path) {
		try {
			// Runtime.exec splits this command on whitespace and does not wait for chmod, so
			// permission and path must hold no spaces, and the mode may not be set yet on return.
			Runtime.getRuntime().exec("chmod " + permission + " " + path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
