/*
 * Wraps HttpURLConnection for simple requests. sendPOST writes a body and reads the whole reply as
 * UTF-8 text. GET hands back the raw response stream for the caller to read and close. stringList
 * joins two arrays. Both requests use a 15 s connect timeout and a 30 s read timeout.
 */
package com.brivivan.sandlife.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络访问
 */
public class NetTool {

	/**
	 * POST body(原样, UTF-8) 到 url, 返回应答文本; 失败返回 null
	 */
	public String sendPOST(String body, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an error status, so such replies also end in the catch and
			// return null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			in.close();
			return new String(baos.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, after the reply has been read.
				conn.disconnect();
			}
		}
	}

	// 合并两个数组
	public static String[] stringList(String[] a, String[] b) {
		// All of a comes first, then all of b: with a of length 2 and b of length 3, b starts at
		// index 2.
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	// GET 请求, 返回输入流
	public static InputStream GET(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		// The connection is not disconnected here; closing the returned stream is left to the
		// caller.
		return conn.getInputStream();
	}
}
