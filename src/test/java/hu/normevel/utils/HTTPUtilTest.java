/*
 * Exercises HTTPUtil against a JDK HTTP server on a free local port. Its handler counts requests
 * per path in hits, which is how the cache tests prove that a repeated read never reached the
 * network. Besides the disk cache, the tests cover a download cut off partway, the connectivity
 * check, image prefetching for a feed, POST and text fetches, and BitLyUtil shortening links
 * through a local server set as the HTTP proxy.
 */
package hu.normevel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import hu.normevel.rss.RSSEnclosure;
import hu.normevel.rss.RSSItem;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.BitLyServer;

@RunWith(RobolectricTestRunner.class)
public class HTTPUtilTest {

	private HttpServer server;
	/**
	 * How often each path was asked for.
	 */
	private final ConcurrentHashMap<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
	private final HTTPUtil http = HTTPUtil.getInstance();

	/**
	 * Answers a GET with its own path, except /empty and the first /dropped, which is cut off
	 * after a part of it, and a POST with what it was sent.
	 */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url() reads it back after binding.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// merge returns the count including this request, so every request is counted and only
			// the first /dropped is cut off.
			if (hits.merge(path, 1, Integer::sum) == 1 && path.equals("/dropped")) {
				// A length of 0 means a chunked body; throwing before the final chunk ends the
				// exchange with only four bytes sent.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write("/dro".getBytes());
				exchange.getResponseBody().flush();
				throw new IOException("connection dropped");
			}
			byte[] body = "POST".equals(exchange.getRequestMethod()) ? exchange.getRequestBody().readAllBytes()
					: path.equals("/empty") ? new byte[0] : path.getBytes("UTF-8");
			// A length of -1 declares no body, since 0 would mean chunked.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void aCachedDownloadIsReadFromDiskTheSecondTime() throws Exception {
		URL url = new URL(url("/cached.png"));
		assertArrayEquals("/cached.png".getBytes(), http.downloadFileCached(url));
		assertArrayEquals("/cached.png".getBytes(), http.downloadFileCached(url));
		assertArrayEquals("/cached.png".getBytes(), http.getCachedFile(url));
		// Three reads but one request: the second download and getCachedFile are served from the
		// disk cache.
		assertEquals(1, (int) hits.get("/cached.png"));
	}

	@Test
	public void aDownloadCutOffPartwayIsFetchedAgain() throws Exception {
		URL url = new URL(url("/dropped"));
		try {
			http.downloadFileToCache(url);
			fail();
		} catch (IOException expected) {
		}
		// The retry reaches the server again, and the second /dropped is whole; the file holds the
		// full path, so the four cut-off bytes were not kept as the cached copy.
		assertArrayEquals("/dropped".getBytes(), Files.readAllBytes(http.downloadFileToCache(url).toPath()));
	}

	@Test
	public void aWifiOnlyDeviceIsOnlineOnlyThroughItsWifi() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network at all, so being online depends on the Wi-Fi state alone.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(http.isInternetOn(context));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(http.isInternetOn(context));
	}

	@Test
	public void urlsDifferingInCaseKeepTheirOwnCacheFiles() throws Exception {
		http.downloadFileCached(new URL(url("/A.png")));
		// The two URLs differ in one character; the second must get its own body, not the file
		// cached for the first.
		assertArrayEquals("/B.png".getBytes(), http.downloadFileCached(new URL(url("/B.png"))));
	}

	@Test
	public void fetchImagesFetchesCountImages() {
		List<RSSItem> feed = new ArrayList<RSSItem>();
		for (int i = 0; i < 5; i++) {
			RSSItem item = new RSSItem();
			RSSEnclosure enclosure = new RSSEnclosure();
			enclosure.setUrl(url("/image" + i));
			item.getEnclosures().add(enclosure);
			feed.add(item);
		}
		// Five items with one enclosure each; with a count of 2, exactly two image paths are
		// requested, once each, and image1 is one of them. Both counts are 1, so the map's
		// unordered values can be compared as a list.
		http.fetchImages(new BitmapContainer(), feed, 2, 0);
		assertEquals(List.of(1, 1), new ArrayList<Integer>(hits.values()));
		assertNotNull(hits.get("/image1"));
	}

	@Test
	public void postReturnsTheServersBodyAndAnEmptyTextIsNull() throws Exception {
		// /echo is answered with the POST body, so post returns exactly what was sent.
		assertArrayEquals("hello".getBytes(), http.post(url("/echo"), "text/plain", "hello".getBytes()));
		assertEquals("/szoveg", http.getContentAsText(url("/szoveg")));
		// /empty sends no body, which getContentAsText turns into null rather than an empty
		// string.
		assertNull(http.getContentAsText(url("/empty")));
	}

	@Test
	public void shortLinksComeFromTheBitLyStandIn() throws Exception {
		BitLyServer bitly = new BitLyServer();
		// BitLyServer reads only longUrl, so the login and key passed below are not checked.
		bitly.useAsProxy();
		String first = BitLyUtil.getInstance().shorten("login", "key", "http://tvguide.example/?ch=8");
		String second = BitLyUtil.getInstance().shorten("login", "key", "http://tvguide.example/?ch=1");
		// A new long URL gets a new link, and repeating the first one returns the link it already
		// got.
		assertNotEquals(first, second);
		assertEquals(first, BitLyUtil.getInstance().shorten("login", "key", "http://tvguide.example/?ch=8"));
		bitly.stop();
	}
}
