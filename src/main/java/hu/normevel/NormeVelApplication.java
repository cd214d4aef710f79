/*
 * Keeps a string-keyed map of serializable values for the whole app and stores it with Java
 * serialization in a private file. The map is read back once in onCreate and rewritten in full on
 * every put; reads only touch memory.
 */
package hu.normevel;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class NormeVelApplication extends Application {
	private static final String SAVED_STATE_FILE = "persistent_state";
	
	private HashMap<String, Serializable> persistentMap = new HashMap<String, Serializable>();  
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate() {
		super.onCreate();
		if (getFileStreamPath(SAVED_STATE_FILE).exists()) {
			try {
				ObjectInputStream ois = new ObjectInputStream(openFileInput(SAVED_STATE_FILE));
				// If reading or casting fails, the error is logged and the empty map stays in use.
				persistentMap = (HashMap<String, Serializable>) ois.readObject();
				ois.close();
			} catch (Exception e) {
				Log.e(getClass().getName(), "Cannot load persistent data", e);
			}
		}
	}
	
	/**
	 * The whole map is written to SAVED_STATE_FILE in the app's private storage, so onCreate finds
	 * it again after a restart.
	 */
	public void setPersistentData(String key, Serializable data) {
		// The map in memory is updated first, so even if the write fails, the value can still be
		// read until the process ends.
		persistentMap.put(key, data);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(openFileOutput(SAVED_STATE_FILE, MODE_PRIVATE));
			oos.writeObject(persistentMap);
			oos.close();
		} catch (IOException e) {
			Log.e(getClass().getName(), "Cannot save persistent data", e);
		}
	}
	
	/**
	 * Returns null both for a missing key and for a stored null; hasPersistentData tells the two
	 * apart.
	 */
	public Serializable getPersistentData(String key) {
		return persistentMap.get(key);
	}
	
	public boolean hasPersistentData(String key) {
		return persistentMap.containsKey(key);
	}
	
}
