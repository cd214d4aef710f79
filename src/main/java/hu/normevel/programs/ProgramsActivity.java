/*
 * Main screen of the TV guide. It lists the favourite channels saved under the "fav" preferences
 * and, once one is clicked, today's programmes of that channel in the same ListView.
 * mSelectedChannel decides which of the two views reload rebuilds: a click sets it and starts a
 * background fetch whose answer is posted back to the UI thread, and back clears it. Between
 * onResume and onPause a NetworkListener is registered, and through the InternetDataSource
 * callbacks it either reloads the current view or swaps in the no-network view. The programmes
 * adapter's resolver runs only while the activity is resumed, and it is stopped whenever that
 * adapter is dropped or replaced.
 */
package hu.normevel.programs;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevex.normevel.R;

import hu.normevel.InternetDataSource;
import hu.normevel.NetworkListener;
import hu.normevel.alarms.AlarmUtils;
import hu.normevel.favourites.FavouritesData;
import hu.normevel.tv.TVChannelItem;
import hu.normevel.tv.TVProgs;
import hu.normevel.tv.TVProgsUtil;
import hu.normevel.utils.BannerUtils;
import hu.normevel.utils.MenuUtils;
import hu.normevel.utils.SettingsButtonListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.SAXException;

/**
 * The app's start: the favourite channels in their saved order. A channel opens its programmes for
 * today, and back returns to the channels.
 */
public class ProgramsActivity extends Activity implements AdapterView.OnItemClickListener, SettingsButtonListener, InternetDataSource {

	/**
	 * Holds either the channel list or the programmes, depending on which adapter was set last.
	 */
	private ListView mListView;
	private View mLoadIndicator;
	private View mNoNetView;
	private NetworkListener mNetworkListener;
	/**
	 * null while the channel list is shown.
	 */
	private TVProgsUtil.TVChannelDef mSelectedChannel;
	/**
	 * Non-null only while a channel's programmes are shown; its resolver is stopped before it is
	 * dropped or replaced.
	 */
	private SelectedChannelAdapter mProgramsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs);

		mListView = (ListView) findViewById(R.id.listview);
		mLoadIndicator = findViewById(R.id.load_indicator);
		mNoNetView = findViewById(R.id.nonetview);
		mListView.setOnItemClickListener(this);
		// This activity is both the Context and the InternetDataSource that the listener reports
		// to.
		mNetworkListener = new NetworkListener(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BannerUtils.setupBottomBanner(this);
		// The adapter outlives a pause, so its resolver, which onPause stops, is started again
		// here.
		if (mProgramsAdapter != null) {
			mProgramsAdapter.startResolver();
		}
		// A sticky connectivity broadcast is handed to the listener at once, which decides the
		// state at resume. Without one, it is decided here.
		if (registerReceiver(mNetworkListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) != null) {
			return;
		}
		if (mNetworkListener.isOnline()) {
			reload();
		} else {
			showNoNet();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches the registerReceiver call in onResume, so the listener hears changes only while
		// the screen is resumed.
		unregisterReceiver(mNetworkListener);
		if (mProgramsAdapter != null) {
			mProgramsAdapter.stopResolver();
		}
		// setupBottomBanner adds a new banner view on each resume, so removing and destroying it
		// here keeps a single banner on screen.
		BannerUtils.destroyBottomBanner(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handleMenu returns false for ids it does not know, and those fall through to the default
		// handling.
		return MenuUtils.handleMenu(item.getItemId(), this) ? true : super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.programs, menu);
		return true;
	}

	@Override
	public void reload() {
		mNoNetView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		if (mSelectedChannel == null) {
			showChannels();
		} else {
			loadPrograms(mSelectedChannel);
		}
	}

	@Override
	public void showNoNet() {
		mListView.setVisibility(View.GONE);
		mLoadIndicator.setVisibility(View.GONE);
		mNoNetView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		if (mSelectedChannel != null) {
			mSelectedChannel = null;
			showChannels();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Rebuilds the channel list from the saved favourite ids, in their stored order; on a
	 * JSONException the channels read before it stay listed.
	 */
	private void showChannels() {
		if (mProgramsAdapter != null) {
			mProgramsAdapter.stopResolver();
			mProgramsAdapter = null;
		}
		FavouritesData data = new FavouritesData();
		data.loadFrom(getSharedPreferences("fav", Activity.MODE_PRIVATE));
		ArrayList<TVProgsUtil.TVChannelDef> channels = new ArrayList<TVProgsUtil.TVChannelDef>();
		try {
			JSONArray favourites = data.getFavourites();
			for (int i = 0; i < favourites.length(); i++) {
				channels.add(TVProgsUtil.getChannelDef(favourites.getInt(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mListView.setAdapter(new ArrayAdapter<TVProgsUtil.TVChannelDef>(this, R.layout.listitem_channels, channels) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the ListView offers one, and inflates a new row only
				// otherwise.
				View v = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.listitem_channels, parent, false);
				TVProgsUtil.TVChannelDef channel = getItem(position);
				((ImageView) v.findViewById(R.id.channel_logo)).setImageResource(channel.resId);
				((TextView) v.findViewById(R.id.channel_name)).setText(channel.name);
				return v;
			}
		});
	}

	/**
	 * Fetches today's programmes off the UI thread. An answer for a channel that is no longer
	 * selected is dropped.
	 */
	private void loadPrograms(final TVProgsUtil.TVChannelDef channel) {
		mLoadIndicator.setVisibility(View.VISIBLE);
		// Midnight of today in the default time zone: at 14:35 on some day, the date passed on is
		// 00:00:00.000 of that day.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		final Date date = today.getTime();

		new Thread() {
			@Override
			public void run() {
				// progs stays null when the download or the parse fails, and showPrograms reports
				// that to the user.
				TVProgs progs = null;
				try {
					progs = TVProgsUtil.getInstance().getTVProgs(channel.id, date);
				} catch (IOException | SAXException e) {
					e.printStackTrace();
				}
				final TVProgs result = progs;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showPrograms(channel, result);
					}
				});
			}
		}.start();
	}

	private void showPrograms(TVProgsUtil.TVChannelDef channel, TVProgs progs) {
		// Identity check: the answer is dropped if back cleared the selection or another channel
		// was picked meanwhile.
		if (channel != mSelectedChannel) return;

		mLoadIndicator.setVisibility(View.GONE);
		// Null means the fetch failed; the toast is shown and the current adapter is kept.
		if (progs == null) {
			Toast.makeText(this, "A műsor nem tölthető le", Toast.LENGTH_LONG).show();
			return;
		}
		if (mProgramsAdapter != null) {
			mProgramsAdapter.stopResolver();
		}
		mProgramsAdapter = new SelectedChannelAdapter(this, channel, progs, this);
		mListView.setAdapter(mProgramsAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked item's type tells the two views apart: programme rows are TVChannelItem and
		// toggle their open state, while channel rows are TVChannelDef and start loading.
		Object clicked = parent.getItemAtPosition(position);
		if (clicked instanceof TVChannelItem) {
			TVChannelItem item = (TVChannelItem) clicked;
			item.setOpen(!item.isOpen());
			mProgramsAdapter.notifyDataSetChanged();
		} else {
			mSelectedChannel = (TVProgsUtil.TVChannelDef) clicked;
			loadPrograms(mSelectedChannel);
		}
	}

	@Override
	public void onNotifButtonClick(TVChannelItem item) {
		// Opens the alarm dialog for this programme's title, type and start date.
		AlarmUtils.createAlarmDialog(this, item.getTitle(), item.getType(), item.getStartDate()).show();
	}
}
