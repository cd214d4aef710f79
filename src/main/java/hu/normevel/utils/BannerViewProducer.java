/*
 * Supplies a banner view for a list-style consumer, inflating the banner layout only when no view
 * is offered for reuse, and loads the banner URL with JavaScript on each call.
 */
package hu.normevel.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.obbevex.normevel.R;

public class BannerViewProducer implements ViewProducer {

	private LayoutInflater inflater;
	private String bannerUrl;

	public BannerViewProducer(LayoutInflater inflater, String bannerUrl) {
		super();
		this.inflater = inflater;
		this.bannerUrl = bannerUrl;
	}

	@Override
	public View getView(View reusableView) {

		// A reused view must be a WebView, as the casts below assume.
		if (reusableView == null) {
			reusableView = inflater.inflate(R.layout.banner_item, null);
		}

		((WebView) reusableView).getSettings().setJavaScriptEnabled(true);
		((WebView) reusableView).setInitialScale(1);
		((WebView) reusableView).loadUrl(bannerUrl);

		return reusableView;
	}

}
