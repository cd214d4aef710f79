/*
 * Tests of the favourites screen. They edit the favourites through each row's add, remove, up and
 * down buttons, check that the order persists and that ProgramsActivity lists the same order, and
 * check that an empty saved list falls back to seven defaults.
 */
package hu.normevel.favourites;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obbevex.normevel.R;

import hu.normevel.programs.ProgramsActivity;
import hu.normevel.tv.TVProgsUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	/**
	 * The names of the favourites, in the order the screen shows them.
	 */
	private static List<String> favourites(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// The favourites form a leading run of the list, so the loop stops at the first item
		// without mFavourite.
		for (int i = 0; i < adapter.getCount() && ((FavouriteItem) adapter.getItem(i)).mFavourite; i++) {
			names.add(((FavouriteItem) adapter.getItem(i)).mChannel.name);
		}
		return names;
	}

	private static void click(ListView list, int position, int button) {
		// Builds a fresh row for the position and clicks one of its buttons, without needing a
		// laid-out list.
		list.getAdapter().getView(position, null, list).findViewById(button).performClick();
	}

	@Test
	public void favouritesAreEditedAndKeptInTheProgrammesOrder() {
		ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
		ListView list = list(controller.get());
		// The seven defaults come first, and every known channel is listed.
		assertEquals(List.of("RTL Klub", "TV2", "M1", "M2", "HBO", "Viasat 3", "FEM3"), favourites(list));
		assertEquals(TVProgsUtil.CHANNEL_LIST.size(), list.getAdapter().getCount());

		click(list, 9, R.id.button_add); // Universal Channel (Hallmark)
		click(list, 0, R.id.button_remove); // RTL Klub
		click(list, 1, R.id.button_up); // M1 over TV2
		click(list, 1, R.id.button_down); // TV2 under M2
		List<String> edited = List.of("M1", "M2", "TV2", "HBO", "Viasat 3", "FEM3", "Universal Channel (Hallmark)");
		assertEquals(edited, favourites(list));
		// The removed channel becomes the first of the non-favourites, at index 7 right after the
		// seven favourites.
		assertEquals("RTL Klub", ((FavouriteItem) list.getAdapter().getItem(7)).mChannel.name);

		// A fresh screen, built after this one is destroyed, still shows the edited order.
		controller.pause().stop().destroy();
		assertEquals(edited, favourites(list(Robolectric.buildActivity(FavouritesActivity.class).setup().get())));

		ListView programs = list(Robolectric.buildActivity(ProgramsActivity.class).setup().get());
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < programs.getAdapter().getCount(); i++) {
			shown.add(((TVProgsUtil.TVChannelDef) programs.getAdapter().getItem(i)).name);
		}
		// The programmes screen lists the channels in exactly the edited favourite order.
		assertEquals(edited, shown);
	}

	@Test
	public void downStopsAtTheOtherChannelsAndUpAtTheTop() {
		ListView list = list(Robolectric.buildActivity(FavouritesActivity.class).setup().get());
		// Down on the last favourite (index 6) and up on the first (index 0) both leave the order
		// unchanged.
		click(list, 6, R.id.button_down);
		click(list, 0, R.id.button_up);
		assertEquals(List.of("RTL Klub", "TV2", "M1", "M2", "HBO", "Viasat 3", "FEM3"), favourites(list));
	}

	@Test
	public void aSavedEmptyListComesBackAsTheSevenDefaults() {
		FavouritesData data = new FavouritesData();
		// Saving an empty array is expected to give the seven defaults back on the next load.
		data.setFavourites(new org.json.JSONArray());
		data.save(RuntimeEnvironment.getApplication().getSharedPreferences("fav", Activity.MODE_PRIVATE));

		ListView list = list(Robolectric.buildActivity(FavouritesActivity.class).setup().get());
		assertEquals(7, favourites(list).size());
	}
}
