package hu.normevel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapContainer {

	private Map<String, Bitmap> containerMap = new HashMap<String, Bitmap>();

	public Bitmap getBitmap(URL bitmapUrl) throws IOException {

		Log.i(getClass().getName(), "getBitmap: " + bitmapUrl);
		String url = bitmapUrl.toString();

		Bitmap resultBitmap;
		// A null or recycled entry counts as a miss and is fetched again, replacing it.
		// downloadFileCached reads the disk copy first and only goes to the network without one.
		if (containerMap.containsKey(url)) {
			resultBitmap = containerMap.get(url);
			if (resultBitmap != null && !resultBitmap.isRecycled()) {
				return resultBitmap;
			}
		}
		byte[] bitmapContent = HTTPUtil.getInstance().downloadFileCached(bitmapUrl);
		Log.d(getClass().getName(), "image size: " + bitmapContent.length);
		// An undecodable image gives null, which is stored and retried on the next call.
		resultBitmap = BitmapFactory.decodeByteArray(bitmapContent, 0, bitmapContent.length);
		containerMap.put(url, resultBitmap);
		return resultBitmap;
	}

	/**
	 * Bitmaps handed out earlier become unusable after this call.
	 */
	public void recycle() {
		Iterator<Bitmap> i = containerMap.values().iterator();

		while (i.hasNext()) {
			Bitmap bitmap = i.next();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		containerMap.clear();
		System.gc();
	}

	public Bitmap getBitmapFromAsset(Context context, String path) throws IOException {
		String url = "asset://" + path;
		Bitmap resultBitmap;
		if (containerMap.containsKey(url)) {
			// Asset hits are returned as stored, without the null or recycled check used for URLs.
			resultBitmap = containerMap.get(url);
		} else {
			InputStream is = context.getAssets().open(path);
			try {
				resultBitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
			containerMap.put(url, resultBitmap);
		}
		return resultBitmap;
	}

	/**
	 * Never downloads: it reads only a file already in the disk cache and does not store the
	 * decoded bitmap, so each miss decodes again; returns null when nothing is cached or reading
	 * fails.
	 */
	public Bitmap getCachedBitmap(String url) {

		Bitmap resultBitmap;
		if (containerMap.containsKey(url)) {
			resultBitmap = containerMap.get(url);
			if (resultBitmap != null && !resultBitmap.isRecycled()) {
				return resultBitmap;
			}
		}

		try {
			byte[] bytes = HTTPUtil.getInstance().getCachedFile(new URL(url));
			if (bytes != null) {
				resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				return resultBitmap;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return null;
	}

}
