/*
 * Lets the user pick and order favourite TV channels. Each onResume rebuilds one list from the
 * saved favourites plus every remaining channel, and the list keeps all favourites as a leading
 * block ahead of the non-favourites. The button callbacks from the list rows move entries while
 * keeping that block intact. onPause writes the block's channel ids back to the "fav" preferences,
 * so the stored order is the order shown.
 */
package hu.normevel.favourites;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.obbevex.normevel.R;

import hu.normevel.tv.TVProgsUtil;
import hu.normevel.utils.BannerUtils;
import hu.normevel.utils.MenuUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class FavouritesActivity extends Activity implements
		FavouritesChannelListitem.ButtonListener {

	private ListView mListView;
	private FavouritesData mData;
	/**
	 * Backing list shared with the adapter; it is changed in place, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<FavouriteItem> mFavouriteList;
	private FavouritesChannelAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourites);
		mListView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (MenuUtils.handleMenu(item.getItemId(), this)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favourites, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		initAdapter();
		BannerUtils.setupBottomBanner(this);
	}

	private void initAdapter() {
		mData = new FavouritesData();
		mData.loadFrom(getSharedPreferences("fav",
				Activity.MODE_PRIVATE));

		// Build the adapters data
		mFavouriteList = new ArrayList<FavouriteItem>();

		// Used only as a set of favourite channel ids, so that each channel appears in the list
		// once.
		HashMap<Integer, Integer> favHash = new HashMap<Integer, Integer>();

		// Favourites first
		try {
			// On a JSONException the favourites read so far are kept and the rest are skipped.
			int favouriteCount = mData.getFavourites().length();
			for (int i = 0; i < favouriteCount; i++) {
				int channelId = mData.getFavourites().getInt(i);
				mFavouriteList.add(new FavouriteItem(TVProgsUtil
						.getChannelDef(channelId), true));
				favHash.put(channelId, channelId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Then the other
		Iterator<TVProgsUtil.TVChannelDef> it = TVProgsUtil.CHANNEL_LIST.iterator();
		while (it.hasNext()) {
			TVProgsUtil.TVChannelDef channel = it.next();
			// Non-favourites keep CHANNEL_LIST order; a channel removed from the favourites
			// returns to this order on the next resume.
			if (!favHash.containsKey(channel.id)) {
				mFavouriteList.add(new FavouriteItem(channel, false));
			}
		}

		mAdapter = new FavouritesChannelAdapter(this, mFavouriteList, this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onAddButtonClick(FavouriteItem channel) {
		// Find the place for it
		Iterator<FavouriteItem> it = mFavouriteList.iterator();
		// index ends at the number of favourites, because the clicked item is still a
		// non-favourite during the scan. Example: with A and B favourite and C and D not, adding D
		// gives index 2 and the list A, B, D, C.
		int index = 0;
		while (it.hasNext()) {
			FavouriteItem current = it.next();
			if (!current.mFavourite)
				break;
			index++;
		}

		channel.mFavourite = true;
		mFavouriteList.remove(channel);
		mFavouriteList.add(index, channel);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		BannerUtils.destroyBottomBanner(this);
		JSONArray jsonArr = new JSONArray();
		Iterator<FavouriteItem> it = mFavouriteList.iterator();
		while (it.hasNext()) {
			FavouriteItem current = it.next();
			// Stops at the first non-favourite, which relies on the favourites forming the leading
			// block.
			if (!current.mFavourite) {
				break;
			}
			jsonArr.put(current.mChannel.id);
		}
		mData.setFavourites(jsonArr);
		mData.save(getSharedPreferences("fav",
				Activity.MODE_PRIVATE));
		super.onPause();
	}

	@Override
	public void onRemoveButtonClick(FavouriteItem channel) {
		// Have to remove it from the favourites list first
		channel.mFavourite = false;
		mFavouriteList.remove(channel);

		// Then place it between the other channels
		channel.mFavourite = false;
		// The item becomes the first of the non-favourites. Example: with A, B and C favourite and
		// D not, removing B gives A, C, B, D.
		Iterator<FavouriteItem> it = mFavouriteList.iterator();
		int index = 0;
		while (it.hasNext()) {
			FavouriteItem current = it.next();
			if (!current.mFavourite)
				break;
			index++;
		}
		mFavouriteList.add(index, channel);

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onUpButtonClick(FavouriteItem channel) {
		// Shift the channel up by one place in the list
		int index = mFavouriteList.indexOf(channel);
		index--;
		// Up is only visible on favourites, which lead the list, so moving up never passes a
		// non-favourite.
		if (index >= 0) {
			mFavouriteList.remove(channel);
			mFavouriteList.add(index, channel);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownButtonClick(FavouriteItem channel) {
		// Swaps with the next item only; on the last favourite the click does nothing.
		int index = mFavouriteList.indexOf(channel);
		index++;
		// Favourites stay ahead of the other channels
		if (index < mFavouriteList.size() && mFavouriteList.get(index).mFavourite) {
			mFavouriteList.remove(channel);
			mFavouriteList.add(index, channel);
			mAdapter.notifyDataSetChanged();
		}
	}

}
