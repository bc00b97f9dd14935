/*
 * Downloads an image in the background and reports it to a NetworkImageView held through a weak
 * reference, so the task does not keep a discarded view alive. startImgLoad starts the task and
 * shows a placeholder. onPostExecute then calls setErrorImage for a null result and
 * saveImgLoadResp otherwise, or does nothing if the view is gone.
 */
package com.brivivan.sandlife.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.brivivan.bus.activity.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

public class ImgLoadTask extends AsyncTask<String, Integer, Bitmap> {

	private WeakReference<NetworkImageView> weakView = null;
	private String url;
	private String imageName;

	private ImgLoadTask(NetworkImageView niView, String url, String imageName) {
		weakView = new WeakReference<NetworkImageView>(niView);
		this.url = url;
		this.imageName = imageName;
	}

	public static void startImgLoad(NetworkImageView niView, String url, String imageName) {
		ImgLoadTask task = new ImgLoadTask(niView, url, imageName);
		task.execute();
		// This runs after execute, but onPostExecute is delivered later on the UI thread, so the
		// placeholder appears before any result.
		niView.setImageResource(R.drawable.placeholder_loading);
	}

	@Override
	protected Bitmap doInBackground(String... args) {
		ReentrantLock lock = new ReentrantLock();
		return fetchImage(url);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Bitmap resp) {
		if (resp == null) {
			NetworkImageView x = weakView.get();
			if (x != null) {
				x.setErrorImage();
			}
		} else {
			NetworkImageView x = weakView.get();
			if (x != null) {
				x.saveImgLoadResp(url, new ImgLoadResp(resp));
			}
		}
	}

	/**
	 * Returns null when the declared length exceeds 80 KiB (81920 bytes), when either decoded
	 * dimension exceeds 400 pixels, or on any exception. An unknown length of -1 passes the length
	 * check. The body is buffered once so it can be decoded twice, first for bounds only and then
	 * for pixels, so a 500x300 image is rejected before full decoding.
	 */
	private Bitmap fetchImage(String urlstr) {
		Bitmap bitmap = null;
		HttpURLConnection c = null;
		try {
			Log.d("img_url:", urlstr);
			URL url = new URL(urlstr);
			c = (HttpURLConnection) url.openConnection();
			c.setDoInput(true);
			c.setConnectTimeout(10000);
			c.setReadTimeout(20000);
			c.connect();
			int clen = c.getContentLength();
			if (clen > 80 * 1024) {
				return bitmap;
			}
			InputStream is = c.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			while (true) {
				int count = is.read(buf);
				if (count < 0) {
					break;
				}
				baos.write(buf, 0, count);
			}
			is.close();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new ByteArrayInputStream(baos
					.toByteArray()), null, opt);
			if (opt.outWidth > 400 || opt.outHeight > 400) {
				return bitmap;
			}
			bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos
					.toByteArray()));
		} catch (Exception ex) {
			// do nothing
		} finally {
			// Runs on every path, early returns included.
			if (c != null) {
				c.disconnect();
			}
		}
		return bitmap;
	}

}
