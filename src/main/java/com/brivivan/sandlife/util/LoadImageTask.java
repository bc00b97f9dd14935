/*
 * Downloads one image URL in the background, decodes it and stores it in the static imagesCache
 * under that URL. It then asks whichever of two known screens is current to refresh by sending
 * message 0 to that screen's handler.
 */
package com.brivivan.sandlife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.bus.activity.ReturnPackageActivity;
import com.brivivan.sandlife.base.BaseActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载画廊图片放入 imagesCache, 完成后通知当前界面刷新(what=0)
 */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

	public static Map<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			InputStream is = NetTool.GET(params[0]);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null) {
				// Only a decoded bitmap is cached, so a failed decode leaves no entry.
				imagesCache.put(params[0], bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Other screens get no message, and the refresh is sent even when the download failed.
		if (BaseActivity.myActivity instanceof DetailShopListActivity) {
			DetailShopListActivity.landingHandler.sendEmptyMessage(0);
		} else if (BaseActivity.myActivity instanceof ReturnPackageActivity) {
			ReturnPackageActivity.Handler.sendEmptyMessage(0);
		}
	}
}
