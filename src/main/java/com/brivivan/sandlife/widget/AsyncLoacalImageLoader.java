/*
 * Returns a bitmap for a web URL or a local file path, cropping some widths to a fixed band and
 * scaling the result to 480 by 800. The two public load methods differ only in the LoadCallBack
 * they hand to loadDrawable. loadDrawable returns a cached bitmap at once. Otherwise it returns
 * null, decodes on a new thread, caches the result and posts it through a Handler that sets it on
 * the given ImageView. Worker threads write to the cache, so every access synchronizes on the map.
 */
package com.brivivan.sandlife.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * An asynchronous image loader.
 * <p/>
 * To load an image from the web, call:
 * asyncLoacalImageLoader.loadDrawableFromNet(mImageView, imageUrl);
 * <p/>
 * To load an image from local call:
 * asyncLoacalImageLoader.loadDrawableFromLocal(mImageView, imageUrl);
 */
public class AsyncLoacalImageLoader {
    /**
     * Maps each requested URL or path to the last bitmap stored for it. A failed load stores a
     * reference to null, so the entry exists but yields no bitmap.
     */
    private HashMap<String, SoftReference<Bitmap>> imageCache;

    public AsyncLoacalImageLoader() {
        imageCache = new HashMap<String, SoftReference<Bitmap>>();
    }


    public Bitmap loadDrawableFromNet(final ImageView imageView, final String imageUrl) {
    	
        LoadCallBack load = new LoadCallBack() {
            @Override
            public Bitmap load(String imageUrl) {
                return loadImageFromNet(imageUrl);
            }
        };
        return loadDrawable(imageView, imageUrl, load);

    }

    public Bitmap loadDrawableFromLocal(final ImageView imageView, final String imageUrl) {
    	
        LoadCallBack load = new LoadCallBack() {
            @Override
            public Bitmap load(String imageUrl) {
                return loadImageFromLocal(imageUrl);
            }
        };
        return loadDrawable(imageView, imageUrl, load);
    }

    /**
     * On a hit the cached bitmap is rescaled again, so the caller gets a new bitmap each time. If
     * the reference is empty, createBitmapBySize returns null and control falls through to a fresh
     * load.
     */
    private Bitmap loadDrawable(final ImageView imageView,
                                final String imageUrl, LoadCallBack load) {
        Handler handler;
        SoftReference<Bitmap> softReference;
        synchronized (imageCache) {
            softReference = imageCache.get(imageUrl);
        }
        if (softReference != null) {
            Bitmap bitmap = softReference.get();

            // The soft reference may have been cleared, or the load may have failed
            if (bitmap != null) {
                if (bitmap.getWidth() == 320) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 93, 320, 240);
                } else if (bitmap.getWidth() == 640) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 66, 640, 480);
                } else if (bitmap.getWidth() == 800) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 120, 800, 480);
                }
            }

            Bitmap bitmap1 = createBitmapBySize(bitmap, 480, 800);
            if (bitmap1 != null) {
                return bitmap1;
            }
        }

        // Each request delivers its result to its own view.
        // The handler binds to the calling thread's Looper. Call this from the UI thread so
        // setImageBitmap runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                imageView.setImageBitmap((Bitmap)msg.obj);
            }
        };

        final LoadCallBack finalLoad = load;
        // Each miss starts its own thread, so two requests for one URL both load, and the later
        // put wins.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = finalLoad.load(imageUrl);
                if (bitmap != null) {
                    // A known width is cropped only when the height reaches the band's end. A
                    // 320x400 image keeps rows 93 to 332 as 320x240, and a 640x600 image keeps
                    // rows 66 to 545 as 640x480. Other widths stay whole.
                    if (bitmap.getWidth() == 320 && bitmap.getHeight() >= 93 + 240) {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 93, 320, 240);
                    } else if (bitmap.getWidth() == 640 && bitmap.getHeight() >= 66 + 480) {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 66, 640, 480);
                    } else if (bitmap.getWidth() == 800 && bitmap.getHeight() >= 66 + 480) {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 66, 800, 480);
                    }
                }
                // Scaling ignores aspect ratio, so a 640x480 crop is stretched to 480 wide and 800
                // tall; null stays null.
                bitmap = createBitmapBySize(bitmap, 480, 800);
                synchronized (imageCache) {
                    // Null results are cached too, before the bitmap is posted to the view.
                    imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                }
                Message msg = handler.obtainMessage(0, bitmap);
                handler.sendMessage(msg);
            }
        }.start();
        // A miss always returns null, so the caller sees the loaded image only through imageView.
        return null;
    }

    /**
     * A malformed URL or a read failure is printed and leaves in null, which is still passed to
     * decodeStream.
     */
    public Bitmap loadImageFromNet(String imageUrl) {
        URL url = null;
        InputStream in = null;
        try {
            url = new URL(imageUrl);
            in = (InputStream) url.getContent();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * imageUrl is a file path here; decodeFile returns null when the file cannot be decoded.
     */
    public Bitmap loadImageFromLocal(String imageUrl) {
        return BitmapFactory.decodeFile(imageUrl);
    }

    /**
     * Scales with filtering to exactly newWidth by newHeight; null input gives null.
     */
    public Bitmap createBitmapBySize(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    private interface LoadCallBack {
        public abstract Bitmap load(String imageUrl);
    }
}
