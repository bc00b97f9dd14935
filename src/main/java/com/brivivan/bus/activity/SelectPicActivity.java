/*
 * Lets the user take a photo with the camera app or pick one from the gallery, stores it as one
 * JPEG file in the app's cache, and returns its absolute path under KEY_PHOTO_PATH with RESULT_OK.
 * onClick launches the chosen system activity, and onActivityResult turns the camera's bitmap or
 * the gallery's content URI into that file through saveBitmap or copyPicture. Both write to the
 * same path from pictureFile, so each new picture overwrites the last. Any other click, including
 * one on the background layout, closes the screen without a result.
 */
package com.brivivan.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery (through the system's apps), copies it
 * to a file of this app and returns that file's path in the extra "photo_path".
 */
public class SelectPicActivity extends Activity implements View.OnClickListener {

	/** Request code for the camera. */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	/** Request code for the gallery. */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	/** Key of the returned file path. */
	public static final String KEY_PHOTO_PATH = "photo_path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		// A tap outside the buttons closes the chooser.
		findViewById(R.id.dialog_layout).setOnClickListener(this);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), SELECT_PIC_BY_TACK_PHOTO);
			break;
		case R.id.btn_pick_photo:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
			break;
		// btn_cancel and dialog_layout land here.
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty result goes straight to super, with no toast, and the screen stays
		// open.
		if (resultCode == Activity.RESULT_OK && data != null) {
			String picPath = null;
			if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
				// Without EXTRA_OUTPUT the camera app returns the picture as a bitmap in "data".
				Bundle extras = data.getExtras();
				Object bitmap = extras == null ? null : extras.get("data");
				if (bitmap instanceof Bitmap) {
					picPath = saveBitmap((Bitmap) bitmap);
				}
			} else if (requestCode == SELECT_PIC_BY_PICK_PHOTO && data.getData() != null) {
				picPath = copyPicture(data.getData());
			}
			// picPath is still null when the bitmap was missing or the write failed; the toast
			// then shows and the chooser stays open for another try.
			if (picPath != null) {
				Intent result = new Intent();
				result.putExtra(KEY_PHOTO_PATH, picPath);
				setResult(Activity.RESULT_OK, result);
				finish();
				return;
			}
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private File pictureFile() {
		// getExternalCacheDir returns null when shared storage is unavailable, so the internal
		// cache is used instead.
		File dir = getExternalCacheDir();
		if (dir == null) {
			dir = getCacheDir();
		}
		return new File(dir, "select_pic.jpg");
	}

	private String saveBitmap(Bitmap bitmap) {
		File file = pictureFile();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG quality 90 on the 0–100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String copyPicture(Uri uri) {
		File file = pictureFile();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			// Copies 4096 bytes at a time until read returns -1 at end of stream, writing only len
			// bytes of each chunk so a short last chunk is not padded.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the streams after a failure partway through; in the success path they are
			// closed a second time and any error is swallowed.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ignored) {
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}
}
