/*
 * Returns a drawable from the shared cache in ImageUtil when one is there; otherwise it returns
 * null at once, loads the image on a new thread, caches any result and passes it, or null, to the
 * callback through a Handler.
 */
package com.brivivan.sandlife.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

public class AsyncImageLoader {

	public Drawable loadDrawable(final String imageUrl,final ImageCallback callback){
		try {
			Util.print("图片地址:"+imageUrl);
			if (ImageUtil.imageCache.containsKey(imageUrl)) {
				Drawable cached = ImageUtil.get(imageUrl);
				if (cached != null) {
					return cached;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Handler() binds to the calling thread's Looper, so the calling thread must have one, and
		// the callback runs on that thread.
		final Handler handler=new Handler() {
			public void handleMessage(Message msg) {
				callback.imageLoaded((Drawable) msg.obj, StringUtil.isString(imageUrl));
			}
		};
		new Thread(){
			public void run() {
				try {
					Drawable drawable=loadImageFromUrl(StringUtil.isString(imageUrl));
					if (drawable!=null) {
						ImageUtil.add(imageUrl, drawable);
						handler.sendMessage(handler.obtainMessage(0,drawable));
					}else{
						handler.sendMessage(handler.obtainMessage(0,null));
					}
				} catch (Exception e) {
					// If the load throws, no message is sent and the callback never runs.
					e.printStackTrace();
				}
			}
		}.start();
		return null;
	}
	
	/**
	 * Any error while fetching or decoding is swallowed, and the result is then null.
	 */
	protected Drawable loadImageFromUrl(String imageUrl) {
		Drawable drawable=null;
		InputStream is=null;
		try {
			is=NetTool.GET(StringUtil.isString(imageUrl));
			drawable=Drawable.createFromStream(is,"src");
		} catch (Exception e) {
		} finally {
			if (is!=null) {
				try { is.close(); } catch (Exception e) {}
			}
		}
		return drawable;
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String send);
	}
}
