package hu.normevel;

import android.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class NormeVelApplication extends Application {
	private static final String SAVED_STATE_FILE = "persistent_state";
	
	private HashMap<String, Serializable> persistentMap = new HashMap<String, Serializable>();  
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public void setPersistentData(String key, Serializable data) {
		
	}
	
	/**
	 * Returns null both for an absent key and for a key stored with null. Use hasPersistentData to
	 * tell them apart.
	 */
	public Serializable getPersistentData(String key) {
		return persistentMap.get(key);
	}
	
	public boolean hasPersistentData(String key) {
		return persistentMap.containsKey(key);
	}
	
}
