/*
 * Wraps java.util.Base64, named in full since this class shares its simple name.
 */
package com.brivivan.sandlife.sandbao;

/**
 * 签名用的Base64编解码
 */
public class Base64 {

	/**
	 * The MIME decoder skips line breaks and other non-alphabet characters; encode emits a single
	 * line.
	 */
	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
