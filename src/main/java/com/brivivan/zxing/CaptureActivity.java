/*
 * Scans a barcode from the camera preview, one frame at a time. The camera opens only once the
 * preview surface exists and the CAMERA permission is held, so onResume, surfaceCreated and
 * onRequestPermissionsResult each try to open it. Each preview frame goes to a decode
 * HandlerThread, and the result comes back to the main thread. A read stores the text in
 * BaseActivity.barcodeToPayString and finishes the screen; a miss asks the camera for the next
 * frame. onPause releases the camera and quits the thread, and onResume builds a new thread.
 */
package com.brivivan.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

/**
 * Barcode scanner: shows the camera preview and decodes its frames one at a time on a background
 * thread. The first code read goes into BaseActivity.barcodeToPayString, which BarcodeActivity
 * picks up on resume, and the screen closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
		View.OnClickListener {

	private SurfaceView previewView;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume knows whether to open the
	 * camera now or wait for the surface.
	 */
	private boolean hasSurface = false;
	private Camera camera;
	/**
	 * Tracks the torch state; closeCamera resets it because a released camera no longer has the
	 * torch on.
	 */
	private boolean lampOn = false;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler();
	/**
	 * Shared by every decode; only the decode thread uses it, so frames never reach it
	 * concurrently.
	 */
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		findViewById(R.id.scan_ButtonCancel).setOnClickListener(this);
		findViewById(R.id.scan_ButtonLamp).setOnClickListener(this);
		// On API 23 and later the camera waits for the permission reply;
		// onRequestPermissionsResult opens it or closes the screen.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The thread is rebuilt on every resume because onPause quits it.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		SurfaceHolder holder = previewView.getHolder();
		if (hasSurface) {
			openCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		decodeThread.quit();
		// While the surface exists the callback stays registered, so surfaceDestroyed can still
		// clear hasSurface after the pause.
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is cancelled, counts as a refusal and closes
		// the screen.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (hasSurface && camera == null) {
				openCamera(previewView.getHolder());
			}
		} else {
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private void openCamera(SurfaceHolder holder) {
		// Returns without error when the camera is already open or the permission is missing; a
		// later callback tries again.
		if (camera != null || (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
			return;
		}
		try {
			camera = Camera.open();
			// Camera.open returns null when there is no back-facing camera; throwing sends that
			// case to the same toast-and-finish path.
			if (camera == null) {
				throw new RuntimeException("no camera");
			}
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// The preview display turns 90 degrees, but frame data stays landscape, which is why
			// decode rotates it.
			if (isPortrait()) {
				camera.setDisplayOrientation(90);
			}
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// A one-shot callback delivers a single frame, so at most one frame is being decoded
			// at a time.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
			// Releases a camera that opened but failed to configure before leaving.
			closeCamera();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			lampOn = false;
		}
	}

	private boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/** One preview frame (NV21); decoded off the main thread, then the next frame is asked for. */
	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		// The size and orientation are read here on the main thread and captured for the decode
		// runnable.
		Camera.Size size = camera.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		final boolean rotate = isPortrait();
		decodeHandler.post(new Runnable() {
			public void run() {
				final String text = decode(data, width, height, rotate);
				mainHandler.post(new Runnable() {
					public void run() {
						if (text != null) {
							BaseActivity.barcodeToPayString = text;
							finish();
						} else if (CaptureActivity.this.camera != null) {
							CaptureActivity.this.camera.setOneShotPreviewCallback(CaptureActivity.this);
						}
					}
				});
			}
		});
	}

	private String decode(byte[] data, int width, int height, boolean rotate) {
		// The first width*height bytes of an NV21 frame are the luminance plane; a shorter buffer
		// cannot hold it.
		if (data == null || data.length < width * height) {
			return null;
		}
		if (rotate) {
			// The sensor gives landscape frames; turn the luminance plane to match the portrait view.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Turns the plane 90 degrees clockwise: source (x, y) lands at row x, column
					// height-1-y of an image height wide. With width 4 and height 2, (0,0) goes to
					// index 1 and (0,1) to index 0.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			int tmp = width;
			width = height;
			height = tmp;
		}
		// The whole frame is the crop area, with no mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height,
				false);
		try {
			Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			// A miss or an unreadable code gives null, and the caller then asks for another frame.
			return null;
		} finally {
			// Clears the reader's state after every attempt, read or not.
			multiFormatReader.reset();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_ButtonCancel:
			finish();
			break;
		case R.id.scan_ButtonLamp:
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				List<String> flashModes = parameters.getSupportedFlashModes();
				// Without torch support the button does nothing and lampOn stays as it was.
				if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					lampOn = !lampOn;
					parameters.setFlashMode(lampOn ? Camera.Parameters.FLASH_MODE_TORCH
							: Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
				}
			}
			break;
		default:
			break;
		}
	}
}
