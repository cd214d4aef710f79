/*
 * Builds a view, given one that may be reused, or null.
 */
package hu.normevel.utils;

import android.view.View;

public interface ViewProducer {
	public View getView(View reusableView);
}
