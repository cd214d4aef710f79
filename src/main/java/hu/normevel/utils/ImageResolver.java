/*
 * Downloads queued image URLs one at a time on its own thread into a private BitmapContainer and
 * tells the listener each one is ready. addRequest appends under the object's monitor and wakes
 * the loop; run takes the head under that monitor, downloads outside it, then waits up to a
 * second. cancel sets the stop flag, and the loop ends after its current download and wait,
 * recycling every bitmap.
 */
package hu.normevel.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ImageResolver extends Thread {

	private static final String TAG = "ImageResolver";

	public static interface Listener {
		public void onImageReady(String url);
	}

	private Listener mListener;
	private ArrayList<String> mQueue;
	private volatile boolean mStopped;

	private BitmapContainer mBitmaps;

	public ImageResolver(Listener l) {
		mListener = l;
		mQueue = new ArrayList<String>();
		mStopped = false;

		mBitmaps = new BitmapContainer();
	}

	public synchronized void addRequest(String url) {
		mQueue.add(url);
		// Wakes the wait in run so a new request need not sit out the full second.
		notifyAll();
	}

	public Bitmap getCachedImage(String url) {
		return mBitmaps.getCachedBitmap(url);
	}

	@Override
	public void run() {
		super.run();

		while (!mStopped) {

			String downloadUrl = null;
			synchronized (this) {
				if (mQueue.size() > 0) {
					// First in, first out; a repeated URL is queued again and served from memory.
					downloadUrl = mQueue.remove(0);
				}
			}

			if (downloadUrl != null) {
				Log.d(TAG, "Found image, resolve url: " + downloadUrl);
				try {
					
					mBitmaps.getBitmap(new URL(downloadUrl));

					// The listener runs on this worker thread; download failures are only printed
					// and never reported to it.
					if (mListener != null) {
						mListener.onImageReady(downloadUrl);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			synchronized (this) {
				try {
					// cancel sends no notify, so stopping can take up to this one-second wait plus
					// any download in progress.
					wait(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		mBitmaps.recycle();

	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public void cancel() {
		mStopped = true;
		Log.d(TAG, "ImageResolver CANCEL");
	}

}
