package hu.normevel.favourites;

import hu.normevel.tv.TVProgsUtil;

/**
 * Data for one listitem in the favourites channel list
 * 
 */
public class FavouriteItem {

	/**
	 * mFavourite sets the row's buttons and background, and keeps the item ahead of
	 * non-favourites.
	 */
	public TVProgsUtil.TVChannelDef mChannel;
	public boolean mFavourite = false;

	public FavouriteItem(TVProgsUtil.TVChannelDef channel, boolean fav) {
		mChannel = channel;
		mFavourite = fav;
	}

}
