/*
 * Shows a message as a short toast in the given context.
 */
package com.brivivan.sandlife.util;

import android.content.Context;
import android.widget.Toast;

public class Tool {

	public static void ShowMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
