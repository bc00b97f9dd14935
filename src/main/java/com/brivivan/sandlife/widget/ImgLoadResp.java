/*
 * Pairs a loaded bitmap with success, which the bitmap constructor sets only when the bitmap is
 * non-null.
 */
package com.brivivan.sandlife.widget;

import android.graphics.Bitmap;

public class ImgLoadResp {

	public Bitmap bitmap;
	public boolean success = false;
	
	public ImgLoadResp() {
		super();
	}
	
	public ImgLoadResp(Bitmap bitmap) {
		super();
		this.bitmap = bitmap;
		this.success = (bitmap != null);
	}
}
