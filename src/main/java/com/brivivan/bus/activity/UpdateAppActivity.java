/*
 * Shows an available app update, parsed from a JSON string in the launching intent, with its
 * version, its changelog or a placeholder, and the apk path and local name. Download opens a store
 * web page for the package, then finishes and kills the process. Cancel records in "initAppState"
 * that the first start is over and opens BusTabActivity. Every key is swallowed and touches
 * outside the window are consumed, so only the two buttons leave the screen. A download worker
 * posts byte counts to handler, which updates the progress bar and installs the apk once it
 * reaches 100%.
 */
package com.brivivan.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.download.DownloadProgressListener;
import com.brivivan.sandlife.download.FileDownloader;
import com.brivivan.sandlife.util.StringUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新页面
 */

public class UpdateAppActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_versionCode;
	private TextView tv_description;
	private TextView tv_progress;
	private ProgressBar progressBar;
	private Button bt_download;
	private Button bt_cancel;

	/**
	 * The what value that download progress messages carry to handler.
	 */
	protected static final int DOWNLOADING = 100;
	private Intent intent;
	/**
	 * Taken from the JSON "apkPath" and used as the source for the downloader.
	 */
	private String url;
	/**
	 * Built from the version; for example, version 2.1 gives "jy_2.1.apk", and install looks for
	 * that file name.
	 */
	private String apkName;
	public static boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_app);
		intent = getIntent();
		tv_versionCode = (TextView) findViewById(R.id.update_app_tv_versionCode);
		tv_description = (TextView) findViewById(R.id.update_app_tv_description);
		tv_progress = (TextView) findViewById(R.id.update_app_tv_progress);
		bt_download = (Button) findViewById(R.id.update_app_download);
		bt_cancel = (Button) findViewById(R.id.update_app_cancel);
		progressBar = (ProgressBar) findViewById(R.id.update_app_pb);
		bt_download.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);

		try {
			// If a key is missing, a JSONException is thrown and caught below; fields after the
			// failing key are never set, and the views keep their layout text.
			JSONObject jsonObject = new JSONObject(intent.getBundleExtra("jsonOfBundle").getString("jsonOfVesionResult"));
			String description = jsonObject.getString("updContent");
			url = jsonObject.getString("apkPath");
			tv_versionCode.setText("升级版本" + jsonObject.getString("version"));
			apkName = "jy_" + jsonObject.getString("version") + ".apk";
			if (StringUtil.isBlank(description)) {
				tv_description.setText("暂无升级日志");
			} else {
				tv_description.setText(description);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_app_download:

			// Opens a fixed web page in a viewer rather than downloading url; the process is
			// killed right after.
			Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.brivivan.bus.activity");
			intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			break;

		case R.id.update_app_cancel:
			finish();
			SharedPreferences preferences = getSharedPreferences("initAppState", MODE_PRIVATE);
			// isFirstStart flips from true to false only once; later cancels leave it false.
			boolean isFirstStart = preferences.getBoolean("isFirstStart", true);
			if (isFirstStart) {
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("isFirstStart", false);
				edit.commit();
			}

			intent = new Intent(this, BusTabActivity.class);
			startActivity(intent);
			myActivity.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only an ACTION_DOWN outside the window bounds is consumed, so tapping outside this
		// dialog-style window does not close it.
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			if (isOutOfBounds(this, event)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 判断点击位置是否在对话框区域外
	 */
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		// The window bounds are widened by the touch slop. For example, with slop 16 and width
		// 600, x = -20 or x = 620 is outside, while x = -10 is inside.
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for every key, including back, keeps this screen open until a button is
		// pressed.
		return true;
	}

	private void downloadTask(final File file) {
		new Thread() {
			public void run() {
				FileDownloader loader = new FileDownloader(UpdateAppActivity.this, url, file, 2, apkName);
				// The bar's maximum is set from the file size on the worker thread, before any
				// progress arrives.
				progressBar.setMax(loader.getFileSize());

				try {
					loader.download(new DownloadProgressListener() {
						public void onDownloadSize(int size) {
							Message message = Message.obtain();
							message.what = DOWNLOADING;
							message.arg1 = size;
							// Each progress callback is sent to the main-thread handler, with the
							// downloaded size in arg1.
							handler.sendMessage(message);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DOWNLOADING:
				int length = msg.arg1;
				progressBar.setProgress(length);
				// For example, length 512 with a max of 1024 gives 0.5 × 100 = 50; the cast
				// truncates, so the result reaches 100 only when length reaches max. At 100 the
				// handler installs, finishes this activity and the StartApp_Activity held by
				// Cache, then kills the process.
				int result = (int) (((float) length / (float) progressBar.getMax()) * 100);
				tv_progress.setText(result + "%");
				if (result == 100) {
					install();
					finish();
					((StartApp_Activity) Cache.getmContext()).finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				break;

			default:
				break;
			}
		};

	};

	protected void install() {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		String SDState = Environment.getExternalStorageState();
		// The install path depends on the storage state: when external storage is mounted the apk
		// is read from /sdcard, otherwise from the app's files directory.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			installIntent.setDataAndType(Uri.fromFile(new File("/sdcard/" + apkName)),
					"application/vnd.android.package-archive");
		} else {
			installIntent.setDataAndType(Uri.fromFile(new File(getFilesDir() + "/" + apkName)),
					"application/vnd.android.package-archive");
		}
		
		startActivity(installIntent);
	}
}
