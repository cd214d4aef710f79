/*
 * Checks that AuditUtil loads both audit hits in WebViews with the ids taken from the intent's
 * extras, by shadowing WebView so that every loaded URL is recorded.
 */
package hu.normevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuditUtilTest.RecordingWebView.class)
public class AuditUtilTest {

	/**
	 * Robolectric's WebView, which also keeps what every instance loaded.
	 */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * Static, so it gathers the loads of every WebView instance in the order they happen.
		 */
		static final List<String> LOADED = new ArrayList<String>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			// Calling super keeps Robolectric's own record, such as the last loaded URL, up to
			// date.
			super.loadUrl(url);
			LOADED.add(url);
		}
	}

	@Test
	public void bothHitsAreLoadedWithTheIntentsIds() {
		Intent intent = new Intent().putExtra("gemiusId", "gem42").putExtra("webauditId", "wa7");
		String gemiusId = AuditUtil.audit(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), intent);
		// audit is given a main-looper handler; idling the looper runs whatever it posted before
		// LOADED is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("gem42", gemiusId);
		assertEquals(2, RecordingWebView.LOADED.size());
		// Only prefixes are compared, because each URL ends in an r= value that the test does not
		// fix.
		assertTrue(RecordingWebView.LOADED.get(0).startsWith("http://hu.hit.gemius.pl/redot.gif?id=gem42&r="));
		assertTrue(RecordingWebView.LOADED.get(1).startsWith("http://audit.median.hu/cgi-bin/track.cgi?uc=wa7&dc=1&r="));
	}
}
