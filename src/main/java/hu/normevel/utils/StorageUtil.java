package hu.normevel.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files of the app's own folders on the external storage: a cache folder and a persistent store
 * folder, made when missing.
 */
public class StorageUtil {

	private static final String APP_FOLDER = "Android/data/com.obbevex.normevel";

	private static StorageUtil instance = null;

	public static StorageUtil getInstance() {
		if (instance == null) {
			instance = new StorageUtil();
		}
		return instance;
	}

	private File getFolder(String name) {
		File folder = new File(new File(Environment.getExternalStorageDirectory(), APP_FOLDER), name);
		folder.mkdirs();
		return folder;
	}

	public File getFile(String name) {
		return getCachedFile(name);
	}

	public File getCachedFile(String name) {
		return new File(getFolder("cache"), name);
	}

	public File getStoredFile(String name) {
		return new File(getFolder("files"), name);
	}
}
