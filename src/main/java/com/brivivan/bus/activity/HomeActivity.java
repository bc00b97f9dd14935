/*
 * Home screen with an auto-scrolling two-image banner above a grid of service entries built from a
 * JSON list. onStart schedules ScrollTask on a background thread. Each tick advances the shared
 * currentItem and posts message 1 to the static handler, which moves the ViewPager on the main
 * thread. While the static type flag is false, each onResume asks SandService4 for the service
 * list. The reply comes back to the handler: HOME_SWITCH replaces the static json and rebuilds the
 * grid, and SELECT_ERROR shows dialogs. gridView, viewPager, json and currentItem are static, so
 * the handler always updates the views of the most recently initialised instance.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.sandlife.adapter.ZftListAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.ExitActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.servers.SandService4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends ExitActivity {
	private static GridView gridView;
	private static ViewPager viewPager;
	/**
	 * Page index the banner should show. ScrollTask writes it on the executor thread and
	 * onPageSelected writes it on the main thread; the handler reads it.
	 */
	private static int currentItem = 0;
	private FrameLayout home_FrameLayout_01;
	private List<ImageView> imageViews;

	private List<View> dots;

	private int[] imageResId;
	private String[] titles;
	private TextView tv_title;
	/**
	 * Default list, with every entry's status "off", used to fill the grid until a HOME_SWITCH
	 * reply replaces it. Because the field is static, a replacement stays in use for later
	 * instances in the same process.
	 */
	private static String json = "[{\"id\":\"0000\",\"status\":\"off\",\"description\":\"生活缴费\"},{\"id\":\"0001\",\"status\":\"off\",\"description\":\"充值\"},{\"id\":\"0002\",\"status\":\"off\",\"description\":\"周边生活\"},{\"id\":\"0003\",\"status\":\"off\",\"description\":\"电子券\"},{\"id\":\"0004\",\"status\":\"off\",\"description\":\"长途客票\"},{\"id\":\"0005\",\"status\":\"off\",\"description\":\"电影票\"},{\"id\":\"0006\",\"status\":\"off\",\"description\":\"油卡充值\"},{\"id\":\"0007\",\"status\":\"off\",\"description\":\"机票\"}]";
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Becomes true once a HOME_SWITCH reply has been applied to the grid; while it is false, every
	 * onResume sends the request again.
	 */
	public static boolean type = false;
	private TextView home_EditText_Search;

	/** handler接收消息,刷新值 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()
					&& msg.getData() != null) {
				switch (msg.what) {
				case 1:
					viewPager.setCurrentItem(currentItem);
					break;
				// Two dialogs open one after the other: first a fixed "empty return" notice, then
				// the error text taken from the bundle.
				case HanderConstant.SELECT_ERROR: {
					String json = msg.getData().getString("SELECT_ERROR");
					homeAlertDialog("返回空");
					homeAlertDialog(json);
					break;
				}
				case HanderConstant.HOME_SWITCH:
					try {
						String json = msg.getData().getString("HOME_SWITCH");
						Util.print("============" + json);
						// Storing the reply in the static field means businessLogic, which runs on
						// every resume, rebuilds the grid from the server list instead of the
						// all-"off" default.
						HomeActivity.json = json;
						ZftListAdapter zftListAdapter = new ZftListAdapter(
								myActivity, json);
						gridView.setAdapter(zftListAdapter);
						type = true;
					} catch (Exception e) {
						e.printStackTrace();
						homeAlertDialog("返回数据有误");
					}
					break;
				}
				// This runs for every message that reaches the switch, including the scroll tick
				// in case 1.
				dismissDialog();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		Util.print("**************重新启动***************" + this);
		getRefresh(this);
		BaseActivity.getRefresh(this);
		// Both branches end in businessLogic, so the banner and grid are rebuilt on every resume.
		// When there is no connection, a dialog appears but the grid is still drawn from whatever
		// json currently holds.
		if (!type) {
			if (Util.isConnectInternet(myActivity)) {
				String[] url = { "&apiName=interfacefindand" };
				SandService4.sendProtocol("Homeswitch", url, "Homeswitch");
			} else {
				homeAlertDialog("网络连接失败.");
			}
			businessLogic();
		} else {
			businessLogic();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		getRefresh(this);
		BaseActivity.getRefresh(this);
		Cache.add(this);

		init();

		// typeNetwork is inherited. The value "update" opens UpdateAppActivity with the inherited
		// bundle; "ok" and the network-error text pass silently; any other value is shown in a
		// dialog. Every branch resets it to "ok" so each value is handled once.
		if (typeNetwork.equals("update")) {
			Intent intent = new Intent(myActivity, UpdateAppActivity.class);
			intent.putExtra("jsonOfBundle", bundle);
			myActivity.startActivity(intent);
			typeNetwork = "ok";
		} else if (typeNetwork.equals("ok")) {
			typeNetwork = "ok";
		} else if (typeNetwork.equals("请检查网络后再试")) {
			typeNetwork = "ok";
		} else {
			homeAlertDialog(typeNetwork);
			typeNetwork = "ok";
		}
	}

	// 业务逻辑
	private void businessLogic() {
		imageResId = new int[] { R.drawable.ad01, R.drawable.ad02 };
		// titles is indexed in parallel with imageResId, and onPageSelected also indexes dots by
		// page position. Adding a banner image therefore also needs a title here and a matching
		// dot view.
		titles = new String[imageResId.length];
		titles[0] = "暑假大酬宾";
		titles[1] = "快乐暑假";

		imageViews = new ArrayList<ImageView>();

		for (int i = 0; i < imageResId.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResId[i]);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}

		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(titles[0]);

		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MyAdapter());

		viewPager.setOnPageChangeListener(new MyPageChangeListener());

		// 获取分辨率尺寸及调整ViewPager高宽
		DisplayMetrics dm = new DisplayMetrics();
		myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int heightPixels1 = dm.widthPixels;
		int heightPixels = dm.heightPixels / 3;
		ViewGroup.LayoutParams para = home_FrameLayout_01.getLayoutParams();
		para.width = heightPixels1;
		para.height = heightPixels;
		home_FrameLayout_01.setLayoutParams(para);

		// The grid is rebuilt from the current static json, either the default list or the last
		// HOME_SWITCH reply.
		ZftListAdapter zftListAdapter = new ZftListAdapter(myActivity, json);
		gridView.setAdapter(zftListAdapter);

	}

	/**
	 * Serves the ImageViews built in businessLogic. instantiateItem adds the page's view to the
	 * container and returns that same view, so the identity test in isViewFromObject matches it;
	 * destroyItem removes it again. The same ImageView objects are reused each time a position is
	 * shown.
	 */
	private class MyAdapter extends PagerAdapter {

		public int getCount() {
			return imageResId.length;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(imageViews.get(position));

			ImageView view = imageViews.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			return imageViews.get(position);
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}

		public void finishUpdate(View container) {
		}
	};

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Remembers which dot is currently highlighted, so only that dot is reset when a new page
		 * is selected.
		 */
		private int oldPosition = 0;

		public void onPageSelected(int position) {
			currentItem = position;
			tv_title.setText(titles[position]);
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Wraps the index with a modulo: with two images it goes 0, 1, 0, 1. Only the index changes on
	 * this thread; the page change itself is posted to the handler so the ViewPager is touched
	 * only on the main thread.
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (viewPager) {
				currentItem = (currentItem + 1) % imageViews.size();
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}

	}

	private void init() {
		gridView = (GridView) findViewById(R.id.main_gridview);

		home_FrameLayout_01 = (FrameLayout) findViewById(R.id.Home_FrameLayout_01);
		home_EditText_Search = (TextView) findViewById(R.id.Home_EditText_Search);
		home_EditText_Search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 是否加载搜索商品列表
				GoodsListActivity.searchType = true;
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, MenuHomeActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onStart() {
		// A new executor is made on each start because onStop shuts the previous one down. The
		// first tick comes after 1 second, then one every 4 seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Stops scheduling further ticks, so the banner stops scrolling while the screen is
		// hidden.
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	/**
	 * 弹出消息警告框
	 * 
	 * @param msg
	 *            消息
	 */
	private static void homeAlertDialog(final String msg) {
		// Relies on the static myActivity. Retry checks connectivity again: if online, it shows a
		// progress dialog and resends the Homeswitch request; if still offline, it opens another
		// dialog of the same kind.
		new AlertDialog.Builder(myActivity)
				.setTitle("提示！")
				.setMessage(msg)
				.setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								if (Util.isConnectInternet(myActivity)) {
									showProgressDialog(myActivity,
											"正在获取数据,请稍等...");
									String[] url = { "&apiName=interfacefindand" };
									SandService4.sendProtocol("Homeswitch",
											url, "Homeswitch");
								} else {
									homeAlertDialog("网络连接失败.");
								}
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create().show();
	}
}
