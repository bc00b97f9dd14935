/*
 * Uploads one file, with optional text fields, as a multipart/form-data POST on a new thread, and
 * reports through the listener set on the shared instance. The listener hears initUpload with the
 * file size, then onUploadProcess after each chunk with the running byte total. It finally gets
 * onUploadDone with the HTTP status and reply text, or with -1 and a message when the file is
 * missing or the request fails. Every callback runs on the upload thread, so the listener must be
 * set before uploadFile is called.
 */
package com.brivivan.sandlife.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传(multipart/form-data), 在后台线程执行
 */
public class UploadUtil {

	/**
	 * The lazily created single instance, whose one listener serves every upload.
	 */
	private static UploadUtil uploadUtil;
	private OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener listener) {
		this.onUploadProcessListener = listener;
	}

	/**
	 * Returns at once; the file path is resolved and sent on the new thread.
	 */
	public void uploadFile(final String filePath, final String fileKey, final String url, final Map<String, String> params) {
		new Thread() {
			public void run() {
				toUploadFile(new File(filePath), fileKey, url, params);
			}
		}.start();
	}

	private void toUploadFile(File file, String fileKey, String url, Map<String, String> params) {
		if (!file.exists()) {
			onUploadProcessListener.onUploadDone(-1, "文件不存在");
			return;
		}
		// A random UUID serves as the boundary between parts.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Each text field becomes its own part: boundary line, Content-Disposition
					// with the field name, a blank line, then the value and CRLF.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			onUploadProcessListener.initUpload((int) file.length());
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[1024];
			int len;
			int size = 0;
			try {
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					size += len;
					onUploadProcessListener.onUploadProcess(size);
				}
			} finally {
				in.close();
			}
			// The CRLF ends the file part, and the boundary with trailing dashes closes the body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();
			int code = conn.getResponseCode();
			// Statuses of 400 and up are read from the error stream, so the listener gets the
			// server's error text together with the code.
			InputStream is = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if (is != null) {
				while ((len = is.read(buf)) != -1) {
					baos.write(buf, 0, len);
				}
				is.close();
			}
			onUploadProcessListener.onUploadDone(code, new String(baos.toByteArray(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			onUploadProcessListener.onUploadDone(-1, "上传失败:" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public interface OnUploadProcessListener {
		// 上传结束
		void onUploadDone(int responseCode, String message);

		// 已上传字节数
		void onUploadProcess(int uploadSize);

		// 文件大小
		void initUpload(int fileSize);
	}
}
