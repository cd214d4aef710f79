/*
 * Callback for a programme row's notification button, given that row's item.
 */
package hu.normevel.utils;

import hu.normevel.tv.TVChannelItem;

public interface SettingsButtonListener {
	public void onNotifButtonClick(TVChannelItem item);
}
