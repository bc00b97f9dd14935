package com.brivivan.sandlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivivan.bus.activity.R;

/**
 * ImageView that shows a picture fetched from a URL by ImgLoadTask: placeholder_loading while it
 * loads, placeholder_error if the load fails.
 */
public class NetworkImageView extends ImageView {

	/**
	 * The URL last asked for. A list row may be reused for another URL before an older load
	 * ends, so only the result for this URL is shown.
	 */
	private String remoteUrl;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRemoteUrl(String url) {
		remoteUrl = url;
		ImgLoadTask.startImgLoad(this, url, url);
	}

	public void setErrorImage() {
		setImageResource(R.drawable.placeholder_error);
	}

	public void saveImgLoadResp(String url, ImgLoadResp resp) {
		if (url != null && url.equals(remoteUrl) && resp.success) {
			setImageBitmap(resp.bitmap);
		}
	}
}
