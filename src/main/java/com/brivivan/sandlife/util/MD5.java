/*
 * Hashes a string's bytes in a charset, UTF-8 by default, and returns lowercase hex; any failure
 * prints and returns null.
 */
package com.brivivan.sandlife.util;

import java.security.MessageDigest;

/**
 * MD5 摘要, 32位小写十六进制
 */
public class MD5 {

	public static String getMD5(String str) {
		return getMD5(str, "UTF-8");
	}

	public static String getMD5(String str, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0-255, so byte -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
