/*
 * Callback that receives a download size as an int.
 */
package com.brivivan.sandlife.download;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}
