package com.brivivan.sandlife.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into saveDir/fileName with several threads, each fetching its own byte range.
 * The constructor asks the server for the size; download() reports the bytes received so far.
 */
public class FileDownloader {

	private String downloadUrl;
	private File saveFile;
	private int threadNum;
	private int fileSize = 0;
	/** Bytes received by all threads together. */
	private int downloadSize = 0;

	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum, String fileName) {
		this.downloadUrl = downloadUrl;
		this.threadNum = threadNum < 1 ? 1 : threadNum;
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		this.saveFile = new File(saveDir, fileName);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				fileSize = conn.getContentLength();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The size the server announced, or 0 when it could not be read. */
	public int getFileSize() {
		return fileSize;
	}

	private synchronized void append(int size, DownloadProgressListener listener) {
		downloadSize += size;
		if (listener != null) {
			listener.onDownloadSize(downloadSize);
		}
	}

	/**
	 * Fetches the file and returns the number of bytes received. Throws when the size is unknown
	 * or a part could not be fetched.
	 */
	public int download(final DownloadProgressListener listener) throws Exception {
		if (fileSize <= 0) {
			throw new Exception("unknown file size: " + downloadUrl);
		}
		RandomAccessFile randOut = new RandomAccessFile(saveFile, "rw");
		randOut.setLength(fileSize);
		randOut.close();
		downloadSize = 0;

		int block = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;
		final Exception[] errors = new Exception[threadNum];
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			final int index = i;
			final int start = block * i;
			final int end = Math.min(block * (i + 1), fileSize) - 1;
			threads[i] = new Thread() {
				public void run() {
					HttpURLConnection conn = null;
					RandomAccessFile threadFile = null;
					try {
						conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
						conn.setConnectTimeout(5 * 1000);
						conn.setRequestMethod("GET");
						conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
						InputStream in = conn.getInputStream();
						threadFile = new RandomAccessFile(saveFile, "rwd");
						threadFile.seek(start);
						int remaining = end - start + 1;
						// A server that ignores Range answers 200 with the whole file: skip to our part.
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							long skip = start;
							while (skip > 0) {
								long n = in.skip(skip);
								if (n <= 0) {
									break;
								}
								skip -= n;
							}
						}
						byte[] buffer = new byte[1024];
						int len;
						while (remaining > 0
								&& (len = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
							threadFile.write(buffer, 0, len);
							remaining -= len;
							append(len, listener);
						}
						in.close();
						if (remaining > 0) {
							throw new Exception("incomplete part " + start + "-" + end);
						}
					} catch (Exception e) {
						errors[index] = e;
					} finally {
						try {
							if (threadFile != null) {
								threadFile.close();
							}
						} catch (Exception e) {
						}
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			};
			threads[i].start();
		}
		for (int i = 0; i < threadNum; i++) {
			threads[i].join();
		}
		for (int i = 0; i < threadNum; i++) {
			if (errors[i] != null) {
				throw errors[i];
			}
		}
		return downloadSize;
	}
}
