/*
 * Hands out a new default-configured Gson on each call.
 */
package com.brivivan.sandlife.util;

import com.google.gson.Gson;

public class GsonUtil {

	public static Gson create() {
		return new Gson();
	}
}
