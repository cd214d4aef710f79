package hu.normevel.utils;

import android.app.Activity;
import android.content.Intent;

import com.obbevex.normevel.R;

import hu.normevel.alarms.AlarmsActivity;
import hu.normevel.favourites.FavouritesActivity;
import hu.normevel.programs.ProgramsActivity;

public class MenuUtils {

	/**
	 * Opens the screen of a menu item. Returns false for any other id, so the activity's own
	 * handling runs.
	 */
	public static boolean handleMenu(int itemId, Activity activity) {
		Class<? extends Activity> screen;
		switch (itemId) {
		case R.id.menu_programs:
			screen = ProgramsActivity.class;
			break;
		case R.id.menu_favourites:
			screen = FavouritesActivity.class;
			break;
		case R.id.menu_alarms:
			screen = AlarmsActivity.class;
			break;
		default:
			return false;
		}
		activity.startActivity(new Intent(activity, screen));
		return true;
	}
}
