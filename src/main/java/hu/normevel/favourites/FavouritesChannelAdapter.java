/*
 * Binds each FavouriteItem to a reusable FavouritesChannelListitem row, setting the logo, the name
 * and a background that marks favourites apart from other channels. The row passes its button
 * clicks to the listener given here, so the list edits happen in that listener.
 */
package hu.normevel.favourites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.tv.TVProgsUtil;

import java.util.List;

/**
 * Adapter for the channel list in the favourites screen.
 * 
 */
public class FavouritesChannelAdapter extends ArrayAdapter<FavouriteItem> {

	private FavouritesChannelListitem.ButtonListener mListener;

	public FavouritesChannelAdapter(Context context,
			List<FavouriteItem> objects, FavouritesChannelListitem.ButtonListener l) {
		super(context, R.id.channel_name, objects);
		mListener = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FavouritesChannelListitem v;
		if (convertView == null) {
			v = new FavouritesChannelListitem(getContext());
			// The listener is attached only when a row is created; recycled rows already have it.
			v.setButtonListener(mListener);
		} else {
			v = (FavouritesChannelListitem) convertView;
		}

		FavouriteItem item = getItem(position);

		// Rebinding the item on every call makes a recycled row's buttons act on the item now at
		// this position, and keeps its visible buttons matched to that item.
		v.setChannel(item);

		TVProgsUtil.TVChannelDef channel = item.mChannel;

		// Fill up the data
		ImageView channelImage = (ImageView) v.findViewById(R.id.channel_logo);
		channelImage.setImageResource(channel.resId);
		TextView channelName = (TextView) v.findViewById(R.id.channel_name);
		channelName.setText(channel.name);

		if (item.mFavourite) {
			v.setBackgroundResource(R.drawable.kedvencek_akt);
		} else {
			v.setBackgroundResource(R.drawable.kedvencek_inakt);
		}

		return v;
	}

}
