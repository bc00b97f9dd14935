/*
 * Reads the sandLife.sql asset whole into memory and splits it into SQL statements at each
 * semicolon; if the asset can't be read, it returns null.
 */
package com.brivivan.sandlife.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBUtil {
	private Context context;

	public DBUtil(Context context) {
		this.context = context;
	}

	public String[] readSQL() {
		String[] arry = null;
		InputStream is = null;
		try {
			is = context.getAssets().open("sandLife.sql");
			byte[] arr = new byte[1024];
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			while (true) {
				int len = is.read(arr);
				if (len == -1)
					break;
				os.write(arr, 0, len);
			}
			// The bytes are decoded with the platform default charset, and split drops trailing
			// empty strings, so a final semicolon adds no empty element.
			arry = new String(os.toByteArray()).split(";");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return arry;
	}
}
