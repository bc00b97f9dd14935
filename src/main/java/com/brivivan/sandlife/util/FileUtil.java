/*
 * Moves whole files and asset streams to and from memory: the writers replace a file's content
 * with bytes or UTF-8 text, and the readers drain a stream into bytes or a string. Each method
 * that opens a stream closes it in a finally block, while read leaves closing to its caller.
 */
package com.brivivan.sandlife.util;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File read/write
 * 
 */
public class FileUtil {
	/**
	 * FileOutputStream truncates an existing file, so old content is replaced, not appended.
	 */
	public static void write(File f, byte[] data) throws IOException {
		OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
		try {
			out.write(data);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void write(File f, String data) throws IOException {
		Writer out = new OutputStreamWriter(new FileOutputStream(f), "utf-8");
		try {
			out.write(data);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int count;
		// Stops only when read returns -1; a zero-byte read just loops again.
		while ((count = in.read(buf)) >= 0)
			baos.write(buf, 0, count);
		return baos.toByteArray();
	}

	public static String readAssets(Activity ctx, String fileName) throws IOException {
		String temp = null;
		InputStream in = ctx.getAssets().open(fileName);
		try {
			byte barr[] =  FileUtil.read(in);
			temp = new String(barr, "utf-8"); 
			return temp;
		} finally {
			in.close();
		}
		
	}

	public static String readUpdate_log(Activity ctx) throws IOException {
		InputStream in = ctx.getAssets().open("update_log.txt");
		try {
			return getLineString(in);
		} finally {
			in.close();
		}
	}

	private static String getLineString(InputStream in) {
		StringBuffer sb = new StringBuffer();
		// This reader uses the platform default charset, unlike readAssets, and each line gets a
		// \n appended, so "a\r\nb" comes back as "a\nb\n".
		BufferedReader read = new BufferedReader(new InputStreamReader(in));
		String temp;
		try {
			while ((temp = read.readLine()) != null) {
				sb.append(temp + "\n");
			}
		} catch (IOException e) {
			// On a read error, the lines gathered so far are still returned.
			e.printStackTrace();
		}
		return sb.toString();

	}

	public static byte[] readAssetsBytes(Context ctx, String fileName) throws IOException {
		InputStream in = ctx.getAssets().open(fileName);
		try {
			return read(in);
		} finally {
			in.close();
		}
	}

}
