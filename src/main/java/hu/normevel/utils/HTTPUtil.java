package hu.normevel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import hu.normevel.rss.RSSItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HTTPUtil {

	private static HTTPUtil instance = null;

	public static HTTPUtil getInstance() {
		if (instance == null) {
			instance = new HTTPUtil();
		}
		return instance;
	}

	private HTTPUtil() {
	}

	public String convertURLToFileName(String url) {
		return url.replaceAll("[^a-zA-Z0-9]", "_");
	}

	private String getFileName(URL urlToGet) {
		return convertURLToFileName(urlToGet.toString());
	}

	/**
	 * Reads the whole body into memory with no caching.
	 */
	public byte[] downloadFile(URL urlToGet) throws IOException {
		Log.i(getClass().getName(), "Download file from " + urlToGet.toString());
		InputStream is = urlToGet.openStream();
		return StreamUtils.getInstance().loadContentFromStream(is);
	}

	/**
	 * Disk only: returns null when the file is missing or unreadable, and never downloads.
	 */
	public byte[] getCachedFile(URL urlToGet) throws IOException {
		File file = StorageUtil.getInstance().getFile(getFileName(urlToGet));
		try {
			if (file.exists()) {
				return StreamUtils.getInstance().loadContentFromStream(new FileInputStream(file));
			}
		} catch (Exception e) {
			Log.e(getClass().getName(), "Cannot load file from cache: " + file.toString());
		}
		return null;
	}

	/**
	 * Disk first. A read failure falls through to a fresh download, and if saving to disk fails
	 * the downloaded bytes are still returned.
	 */
	public byte[] downloadFileCached(URL urlToGet) throws IOException {
		File file = StorageUtil.getInstance().getFile(getFileName(urlToGet));
		byte[] result;
		try {
			if (file.exists()) {
				result = StreamUtils.getInstance().loadContentFromStream(new FileInputStream(file));
				return result;
			}
		} catch (Exception e) {
			Log.e(getClass().getName(), "Cannot load file from cache: " + file.toString());
		}
		result = downloadFile(urlToGet);
		try {
			StreamUtils.getInstance().saveContentToStream(new FileOutputStream(file), result, true);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Cannot save file to cache: " + file.toString());
		}
		return result;
	}
	

	public File getCacheFileForUrl(URL urlToGet) {
		return StorageUtil.getInstance().getCachedFile(getFileName(urlToGet));
	}
	
	/**
	 * An existing file is returned without any freshness check.
	 */
	public File downloadFileToCache(URL urlToGet) throws IOException {
		File file = StorageUtil.getInstance().getCachedFile(getFileName(urlToGet));
		if (!file.exists()) {
			downloadFileTo(urlToGet, file);
		}
		return file;
	}

	public File downloadFileToStore(URL urlToGet) throws IOException {
		File file = StorageUtil.getInstance().getStoredFile(getFileName(urlToGet));
		if (!file.exists()) {
			downloadFileTo(urlToGet, file);
		}
		return file;
	}

	private void downloadFileTo(URL urlToGet, File file) throws IOException {
		Log.i(getClass().getName(), "Download file from " + urlToGet.toString());
		InputStream is = urlToGet.openStream();
		FileOutputStream fos = new FileOutputStream(file);
		boolean complete = false;
		try {
			// Copies in 8 KB chunks, so the body never has to fit in memory.
			byte[] buffer = new byte[8192];
			while (true) {
				int readed = is.read(buffer);
				if (readed == -1) {
					break;
				}
				fos.write(buffer, 0, readed);
			}
			complete = true;
		} finally {
			is.close();
			fos.close();
			// A partial file would later be taken for a finished download.
			if (!complete) {
				file.delete();
			}
		}
	}

	/**
	 * CONNECTING also counts as online, and network types other than mobile and wifi are not
	 * checked.
	 */
	public boolean isInternetOn(Context context) {
		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Check for network connections
		// A device without one of the two networks, such as a wifi-only one, gets null for it.
		NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
			// if connected with internet
			return true;
		} else if (mobile != NetworkInfo.State.DISCONNECTED && wifi == NetworkInfo.State.DISCONNECTED) {
		}
		return false;
	}

	/**
	 * Download all images from RSS in advance.
	 */
	public void fetchImages(BitmapContainer bitmapContainer, List<RSSItem> feed, int count, int image_index) {
		// The first count items are fetched. A failing item, including one without an enclosure
		// at image_index, is logged and skipped.
		int c = 0;
		for (RSSItem item : feed) {
			if (c >= count) {
				break;
			}
			c++;
			try {
				URL url = new URL(item.getEnclosures().get(image_index).getUrl());
				bitmapContainer.getBitmap(url);
			} catch (Exception e) {
				Log.e(getClass().getName(), "Cannot load image!", e);
			}
		}
	}

	/**
	 * Returns null, never "", for an empty body or any failure. Bytes are decoded with the
	 * platform default charset.
	 */
	public String getContentAsText(String urlString) {
		String s;
		try {
			s = new String(getInstance().downloadFile(new URL(urlString)));
			if ("".equals(s) || s == null) {
				s = null;
			}
		} catch (Exception e) {
			Log.e(getClass().getName(), "Cannot download content as text: " + urlString, e);
			s = null;
		}
		return s;
	}

	/**
	 * Returns the response body whatever the HTTP status. A new client is created per call and
	 * shut down when the body is read.
	 */
	public byte[] post(String url, String contentType, byte[] byteArray) throws IOException {
		// Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		// Add your data
		httppost.setEntity(new ByteArrayEntity(byteArray));
		httppost.setHeader("Content-Type", contentType);

		// Execute HTTP Post Request
		try {
			HttpResponse response = httpclient.execute(httppost);
			InputStream is = response.getEntity().getContent();
			return StreamUtils.getInstance().loadContentFromStream(is);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
}
