/*
 * Holds the reminder list and the next alarm id and moves them to and from shared preferences,
 * with the list stored as a JSON array of title, type, start time and id. Callers load, change the
 * list with addAlarm or removeAlarm, then save; each AlarmUtils call does this on a fresh
 * instance.
 */
package hu.normevel.alarms;

import android.content.SharedPreferences;
import android.util.Log;

import hu.normevel.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmsData {
	private ArrayList<CalendarUtils.NormeVelCalendarEvent> mAlarms = new ArrayList<CalendarUtils.NormeVelCalendarEvent>();
	private static final String TAG = "debug_alarm";
	private static final String KEY_ALARM_LAST_ID = "alarmLastId";
	private static final String KEY_ALARMS = "alarms";

	/**
	 * loadFrom replaces this value and uses 1 when nothing has been saved.
	 */
	private int lastUniqId = 12;

	ArrayList<CalendarUtils.NormeVelCalendarEvent> getAlarms() {
		return mAlarms;
	}

	public int getLastAlarmId() {
		return lastUniqId;
	}

	public void save(SharedPreferences preferences) {
		final SharedPreferences.Editor edit = preferences.edit();
		// The id counter is saved with the list so ids keep increasing across launches.
		edit.putInt(KEY_ALARM_LAST_ID, lastUniqId);

		JSONArray arr = new JSONArray();
		Iterator<CalendarUtils.NormeVelCalendarEvent> it = mAlarms.iterator();
		while (it.hasNext()) {
			CalendarUtils.NormeVelCalendarEvent current = it.next();
			JSONObject o = new JSONObject();
			try {
				o.put("title", current.title);
				o.put("type", current.type);
				o.put("startDate", current.date.getTime());
				o.put("id", current.id);
				Log.d(TAG, "  + alarm: " + current.title + ", #" + current.id);
				arr.put(o);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		edit.putString(KEY_ALARMS, arr.toString());
		// commit writes synchronously and reports failure, which is only logged.
		if (!edit.commit()) {
			Log.e(TAG, "Could not save alarm list!");
		}
	}

	public void loadFrom(SharedPreferences preferences) {
		lastUniqId = preferences.getInt(KEY_ALARM_LAST_ID, 1);

		String alarmStr = preferences.getString(KEY_ALARMS, null);
		try {
			if (alarmStr == null) {
				alarmStr = "[]";
			}
			final Date now = new Date();
			// The list is replaced before parsing, so a JSON error leaves only the entries read
			// before it.
			mAlarms = new ArrayList<CalendarUtils.NormeVelCalendarEvent>();
			JSONArray arr = new JSONArray(alarmStr);
			for (int i = 0; i < arr.length(); ++i) {
				final JSONObject o = arr.getJSONObject(i);
				final Date date = new Date(o.getLong("startDate"));
				// only alarms that have not started yet are kept
				if (date.after(now)) {
					final CalendarUtils.NormeVelCalendarEvent event = new CalendarUtils.NormeVelCalendarEvent(o.getString("title"), o.getString("type"), date, o.getInt("id"));
					mAlarms.add(event);
				}
			}

		} catch (JSONException e) {
			Log.e(TAG, "Could not load favourites list", e);
		}
	}

	public void addAlarm(CalendarUtils.NormeVelCalendarEvent item) {
		// Takes the current counter as the id and advances it, so the next alarm gets a new id;
		// any id already in item is overwritten.
		item.id = lastUniqId;
		lastUniqId++;
		mAlarms.add(item);
	}

	public void removeAlarm(String title, String type, long dateStart, int id) {
		Iterator<CalendarUtils.NormeVelCalendarEvent> it = mAlarms.iterator();
		CalendarUtils.NormeVelCalendarEvent toRemove = null;
		while (it.hasNext()) {
			CalendarUtils.NormeVelCalendarEvent event = it.next();
			// All four fields must match. Only the first match is removed, and no match means no
			// change.
			if (event.title.equals(title) && event.type.equals(type) && event.date.getTime() == dateStart && event.id == id) {
				toRemove = event;
				break;
			}
		}

		if (toRemove != null) {
			mAlarms.remove(toRemove);
		}
	}

	public void clearAlarms() {
		mAlarms.clear();
	}

}
