/*
 * Drives the programme screen and TVProgsUtil's guide lookups against a local TvGuideServer, which
 * each test starts and sets as the JVM's HTTP proxy so the app's own guide URLs reach it. The
 * screen tests build the activity under Robolectric and read its list through the adapter. They
 * wait with Waits.until wherever loading runs in the background, while the lookup tests call
 * TVProgsUtil directly. Stopping the server mid-test leaves the proxy setting pointing at it, so
 * any later guide request fails; this shows whether an answer came from the cache.
 */
package hu.normevel.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.Waits;
import hu.normevel.tv.TVChannelItem;
import hu.normevel.tv.TVProgs;
import hu.normevel.tv.TVProgsUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.TvGuideServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramsActivityTest {

	private TvGuideServer guide;

	@Before
	public void startGuide() throws Exception {
		guide = new TvGuideServer();
		guide.useAsProxy();
	}

	@After
	public void stopGuide() {
		guide.stop();
	}

	/**
	 * Reads the text of the TextView with the given id inside a list row; a missing id or a view
	 * of another kind fails the test with an exception.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void channelOpensTodaysProgrammesAndARowItsDetails() throws Exception {
		// setup() runs the activity through create, start and resume, and the channel list of
		// seven entries is already there when it returns.
		ProgramsActivity activity = Robolectric.buildActivity(ProgramsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(7, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("RTL Klub", text(first, R.id.channel_name));

		// Clicking a channel loads its programmes in the background and then swaps the list's
		// adapter, so the test polls for the new adapter type instead of reading it at once.
		list.performItemClick(first, 0, 0);
		Waits.until(() -> list.getAdapter() instanceof SelectedChannelAdapter);
		SelectedChannelAdapter programmes = (SelectedChannelAdapter) list.getAdapter();
		assertEquals(5, programmes.getCount());
		// getView gets a null convertView, so each call builds a fresh row from the adapter's
		// current state.
		View row = programmes.getView(1, null, list);
		assertEquals("12:00", text(row, R.id.program_time));
		assertEquals("Híradó", text(row, R.id.program_label));
		assertEquals("hírek", text(row, R.id.program_type_n));
		assertEquals("Az éjszaka & a város", programmes.getItem(3).getTitle());
		assertEquals(18, programmes.getItem(3).getAgeLimit());
		assertEquals(View.GONE, row.findViewById(R.id.program_details).getVisibility());

		// Clicking row 1 expands its details in the adapter; the test builds the row again to read
		// the expanded state.
		list.performItemClick(row, 1, 1);
		View open = programmes.getView(1, null, list);
		assertEquals(View.VISIBLE, open.findViewById(R.id.program_details).getVisibility());
		assertEquals("Hírek", text(open, R.id.program_genre));
		assertEquals("Déli hírösszefoglaló.", text(open, R.id.program_desc));
		// the image comes from the guide in the background, then shows in place of the progress
		Waits.until(() -> programmes.getView(1, null, list).findViewById(R.id.program_image).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, programmes.getView(1, null, list).findViewById(R.id.program_image_progress).getVisibility());

		// Back from a channel's programmes returns to the seven channels instead of closing the
		// activity.
		activity.onBackPressed();
		assertEquals(7, list.getAdapter().getCount());
	}

	@Test
	public void channelZeroItemsCarryTheirOwnChannels() throws Exception {
		// Channel 0 with no date gives the programmes running now; each must carry the channel it
		// came from, and collecting the names into a set ignores how many items a channel has.
		TVProgs now = TVProgsUtil.getInstance().getTVProgs(0, null);
		Set<String> channels = new HashSet<String>();
		for (TVChannelItem item : now) {
			channels.add(item.getChannel().name);
		}
		assertEquals(Set.of("RTL Klub", "TV2", "M1", "HBO"), channels);
	}

	@Test
	public void aRepeatedChannelAndDateIsAnsweredFromTheCache() throws Exception {
		// set() leaves the milliseconds at their current value, but both lookups read the same
		// unchanged Calendar, so they pass equal Dates.
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.MARCH, 1, 0, 0, 0);
		TVProgs first = TVProgsUtil.getInstance().getTVProgs(15, day.getTime());
		assertEquals("Ma reggel", first.get(0).getTitle());
		// With the server stopped, a second fetch could not succeed, so getting back the very same
		// object shows it came from the cache.
		guide.stop();
		assertSame(first, TVProgsUtil.getInstance().getTVProgs(15, day.getTime()));
	}

	@Test
	public void noNetworkShowsTheMessageAndAReturningNetworkReloads() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Clearing the active network before setup makes the activity start in its offline state.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<ProgramsActivity> controller = Robolectric.buildActivity(ProgramsActivity.class).setup();
		ProgramsActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonetview).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());

		// Restores the network saved above and announces it; idling the main looper lets the
		// broadcast be delivered and the list reload before the checks.
		shadowOf(cm).setActiveNetworkInfo(network);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.nonetview).getVisibility());
		assertEquals(7, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void aFailedFetchIsToldInAToast() throws Exception {
		ProgramsActivity activity = Robolectric.buildActivity(ProgramsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// The channel list is already loaded, so only the fetch started by the click meets the
		// stopped server.
		guide.stop();
		// HBO today: no other test fetches it, so the cache cannot answer
		list.performItemClick(null, 4, 4);
		Waits.until(() -> ShadowToast.getLatestToast() != null);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// After the failure the list still holds channel definitions, so the screen stayed on the
		// channel list.
		assertTrue(list.getAdapter().getItem(0) instanceof TVProgsUtil.TVChannelDef);
	}
}
