/*
 * Sends two hit requests by loading tracking URLs in hidden WebViews, one built from each id. The
 * Intent variant pulls the ids from optional string extras and delegates; the real work is posted
 * to the given Handler, so the views are created on that handler's thread.
 */
package hu.normevel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AuditUtil {

	/**
	 * A missing extra leaves its id null, which string concatenation puts into the URL as the text
	 * null; a non-String extra fails the cast. The first id is returned to the caller.
	 */
	public static String audit(final Context context, Handler handler, Intent intent) {
		String gemiusIdTmp = null;
		String webauditIdTmp = null;
		if (intent.hasExtra("gemiusId")) {
			gemiusIdTmp = (String) intent.getExtras().get("gemiusId");
		}
		if (intent.hasExtra("webauditId")) {
			webauditIdTmp = (String) intent.getExtras().get("webauditId");
		}
		audit(context, handler, gemiusIdTmp, webauditIdTmp);
		return gemiusIdTmp;
	}

	public static void audit(final Context context, Handler handler, final String gemiusId, final String webauditId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				WebView wv = new WebView(context);
				wv.getSettings().setSupportMultipleWindows(false);
				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				wv.setVisibility(View.GONE);
				// The random number makes every request URL unique, so a cached response is not
				// reused.
				String url = "http://hu.hit.gemius.pl/redot.gif?id=" + gemiusId + "&r=" + Math.random();
				wv.loadUrl(url);
				Log.i(AuditUtil.class.getName(), "audit calls " + url);
				
				WebView wv1 = new WebView(context);
				wv1.getSettings().setSupportMultipleWindows(false);
				wv1.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				wv1.setVisibility(View.GONE);
				url = "http://audit.median.hu/cgi-bin/track.cgi?uc="+webauditId+"&dc=1&r=" + Math.random();
				wv1.loadUrl(url);
				Log.i(AuditUtil.class.getName(), "audit calls " + url);
				
			}
		});
	}

}
