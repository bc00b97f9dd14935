/*
 * Shows a set of picture URLs, passed in as an intent extra, one per page in a swipeable pager,
 * and keeps a "current/total" counter in step with the page. onCreate reads the extras, attaches
 * an adapter that builds each image view from the shared attach array, then updates the counter
 * from the page-change listener and once more after jumping to the start page.
 */
package com.brivivan.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.sandlife.widget.NetworkImageView;

/**
 * Full-screen viewer of a goods' pictures. Extras: "attach" (String[] of picture URLs) and "pos"
 * (the one to show first). Swiping moves between pictures; the text shows "n/total".
 */
public class BBSSwitchImgActivity extends Activity {

	private String[] attach;
	private ViewPager viewPager;
	private TextView stextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_flip);
		// attach must be set before the adapter is attached, because getCount and instantiateItem
		// read its length and entries.
		attach = getIntent().getStringArrayExtra("attach");
		int pos = getIntent().getIntExtra("pos", 0);

		stextView = (TextView) findViewById(R.id.stextView);
		findViewById(R.id.returnBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.ViewFlipper1);
		viewPager.setAdapter(new ImgPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		// When pos is 0 the pager is already on page 0, so no page-change event fires and the
		// counter is set explicitly. Reading getCurrentItem also covers a pos that the pager
		// clamped into range.
		viewPager.setCurrentItem(pos);
		showPosition(viewPager.getCurrentItem());
	}

	private void showPosition(int position) {
		// Positions are 0-based: position 2 of 5 pictures shows "3/5".
		stextView.setText((position + 1) + "/" + attach.length);
	}

	/** One NetworkImageView per picture, made when its page is first shown. */
	private class ImgPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return attach.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so identity is the match.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			NetworkImageView image = new NetworkImageView(BBSSwitchImgActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setRemoteUrl(attach[position]);
			((ViewPager) container).addView(image, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
