/*
 * A broadcast receiver that re-checks connectivity through its stored context on each broadcast.
 * It then tells its data source to reload or to show the no-network state.
 */
package hu.normevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkListener extends BroadcastReceiver {
	private InternetDataSource mDataSource;
	private Context mContext;

	public NetworkListener(Context context, InternetDataSource source) {
		this.mDataSource = source;
		this.mContext = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are ignored; the choice rests only on the current active network.
		if (isOnline()) {
			mDataSource.reload();
		} else {
			mDataSource.showNoNet();
		}
	}

	/**
	 * Returns false when there is no active network. A connection that is still being set up
	 * counts as online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			return netInfo.isConnectedOrConnecting();
		}
		return false;
	}
}
