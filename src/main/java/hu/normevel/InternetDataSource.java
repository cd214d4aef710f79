/*
 * Two callbacks a NetworkListener calls: reload when online, show a no-network state when offline.
 */
package hu.normevel;

public interface InternetDataSource {
	public void reload();
	public void showNoNet();
}
