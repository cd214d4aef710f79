/*
 * Keeps the favourite channel ids as a JSONArray and stores it as a string under the favourites
 * key of the given preferences. When nothing or an empty list is stored, loading fills in the
 * first seven channels of CHANNEL_LIST and writes that default back at once.
 */
package hu.normevel.favourites;

import android.content.SharedPreferences;
import android.util.Log;

import hu.normevel.tv.TVProgsUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads and saves the favourites data.
 * 
 */
public class FavouritesData {

	private static final String TAG = "FavouritesData";

	private static final String KEY_FAVOURITES = "favourites";

	private JSONArray mFavourites;

	public JSONArray getFavourites() {
		return mFavourites;
	}

	public void setFavourites(JSONArray idList) {
		mFavourites = idList;
	}

	public void save(SharedPreferences preferences) {
		// Save
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(KEY_FAVOURITES, mFavourites.toString());
		// commit writes synchronously and returns false on failure, which is only logged.
		if (!editor.commit()) {
			Log.e(TAG, "Could not save favourites list!");
		}
	}

	public void loadFrom(SharedPreferences preferences) {
		String favouritesStr = preferences.getString(KEY_FAVOURITES, null);
		boolean needUpdate = false;
		if (favouritesStr == null) {
			// Default
			mFavourites = new JSONArray();
			needUpdate = true;
			for (int i = 0; i < 7; i++) {
				TVProgsUtil.TVChannelDef def = TVProgsUtil.CHANNEL_LIST.get(i);
				mFavourites.put(def.id);
			}
		} else {
			// Load it from prefs
			try {
				mFavourites = new JSONArray(favouritesStr);
				if (mFavourites.length() == 0) {
					needUpdate = true;
					for (int i = 0; i < 7; i++) {
						TVProgsUtil.TVChannelDef def = TVProgsUtil.CHANNEL_LIST.get(i);
						mFavourites.put(def.id);
					}
				}
			} catch (JSONException e) {
				// A parse failure is logged and needUpdate stays false, so nothing is written
				// back.
				Log.e(TAG, "Could not load favourites list", e);
			}
		}

		if (needUpdate) {
			save(preferences);
		}
	}
}
