/*
 * Runs each of the three main screens through setup and checks three things: its banner WebView
 * has loaded BannerUtils.BANNER_URL, every menu item starts the matching screen, and pausing
 * removes the banner from its container.
 */
package hu.normevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obbevex.normevel.R;

import hu.normevel.alarms.AlarmsActivity;
import hu.normevel.favourites.FavouritesActivity;
import hu.normevel.programs.ProgramsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBannerTest {

	@Test
	public void eachScreensMenuOpensTheOthersAndItsBannerShowsWhileResumed() {
		Class<?>[] screens = { ProgramsActivity.class, FavouritesActivity.class, AlarmsActivity.class };
		int[] items = { R.id.menu_programs, R.id.menu_favourites, R.id.menu_alarms };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			Activity activity = controller.get();
			ViewGroup banner = (ViewGroup) activity.findViewById(R.id.feed_bannerview);
			assertEquals(BannerUtils.BANNER_URL, shadowOf((WebView) banner.getChildAt(0)).getLastLoadedUrl());

			// RoboMenu collects the items that onCreateOptionsMenu adds, so findItem works without
			// a real menu bar.
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < items.length; i++) {
				// Each selection must be handled and must start the screen for that item,
				// including the current screen; getNextStartedActivity takes the started intents
				// off in order.
				assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
				assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}

			controller.pause();
			// The banner's WebView is removed on pause, so the container is left with no children.
			assertEquals(0, banner.getChildCount());
		}
	}
}
