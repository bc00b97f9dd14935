package com.brivivan.sandlife.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.util.AsyncImageLoader;

/**
 * ImageView that shows a picture from a URL through AsyncImageLoader (cached by URL). Callers set
 * the loading placeholder as background; it is removed once the picture is shown, and a failed load
 * shows placeholder_error.
 */
public class WebImageView extends ImageView {

	/**
	 * The URL last asked for; a late result for an older URL is ignored.
	 */
	private String url;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageWithURL(final String imageUrl) {
		url = imageUrl;
		Drawable cached = new AsyncImageLoader().loadDrawable(imageUrl,
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String send) {
						if (imageUrl == null ? url == null : imageUrl.equals(url)) {
							showImage(imageDrawable);
						}
					}
				});
		if (cached != null) {
			showImage(cached);
		}
	}

	private void showImage(Drawable drawable) {
		if (drawable != null) {
			setImageDrawable(drawable);
			setBackgroundResource(0);
		} else {
			setImageResource(R.drawable.placeholder_error);
		}
	}
}
