package hu.normevel.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obbevex.normevel.R;

/**
 * The web banner at the bottom of each screen, in its R.id.feed_bannerview. The ad server is not
 * part of this app: BANNER_URL names a placeholder host.
 */
public class BannerUtils {

	public static final String BANNER_URL = "http://banner.example/normevel";

	public static void setupBottomBanner(Activity activity) {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.feed_bannerview);
		ViewProducer producer = new BannerViewProducer(activity.getLayoutInflater(), BANNER_URL);
		container.addView(producer.getView(null));
	}

	public static void destroyBottomBanner(Activity activity) {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.feed_bannerview);
		if (container.getChildCount() > 0) {
			WebView banner = (WebView) container.getChildAt(0);
			container.removeAllViews();
			banner.destroy();
		}
	}
}
