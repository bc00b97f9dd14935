/*
 * Supplies gallery rows that show one bitmap per URL from LoadImageTask's shared static
 * imagesCache, falling back to the cache entry under "background_non_load" while a URL has no
 * bitmap yet. Nothing is fetched here. A row picks up a newly cached bitmap only when getView runs
 * for it again.
 */
package com.brivivan.sandlife.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.util.LoadImageTask;

import java.util.List;

/**
 * Gallery of pictures by URL. A picture shows once LoadImageTask has put it into imagesCache;
 * until then the "background_non_load" bitmap stands in for it.
 */
public class ImageAdapter extends BaseAdapter {

	private List<String> urls;
	private Activity activity;

	public ImageAdapter(List<String> urls, Activity activity) {
		this.urls = urls;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names the same URL only while the urls list
		// keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; false keeps the parent from attaching
			// it, because the list adds the returned view itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.gallery_image);
		Bitmap bitmap = LoadImageTask.imagesCache.get(urls.get(position));
		if (bitmap == null) {
			// If the fallback key is missing too, bitmap stays null and setImageBitmap clears the
			// picture left on a recycled row.
			bitmap = LoadImageTask.imagesCache.get("background_non_load");
		}
		image.setImageBitmap(bitmap);
		return convertView;
	}
}
