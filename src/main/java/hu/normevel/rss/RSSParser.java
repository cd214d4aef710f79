/*
 * Fetches RSS feeds over the network and parses them into RSSItem lists, keeping each result per
 * URL for fifteen minutes. It can also read a plain text resource one line per entry.
 */
package hu.normevel.rss;

import android.util.Xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class RSSParser {
	private static RSSParser instance = null;
	private Map<URL, RSSCacheElement> rssCache;
	/**
	 * 15 * 60 * 1000 = 900000 ms, fifteen minutes.
	 */
	private final long RSSKeepTime = 15 * 60 *1000;

	/**
	 * Created on first call, with no locking.
	 */
	public static RSSParser getInstance() {
		if (instance == null) {
			instance = new RSSParser();
		}
		return instance;
	}

	private RSSParser() {
		rssCache = new HashMap<URL, RSSCacheElement>();
	}

	private class RSSCacheElement {
		public long timestamp;
		public List<RSSItem> items;
	}

	public List<RSSItem> parse(URL url) throws IOException, SAXException {
		List<RSSItem> result;

		if (rssCache.containsKey(url)) {
			RSSCacheElement cacheElement = rssCache.get(url);
			if ((System.currentTimeMillis() - cacheElement.timestamp) < RSSKeepTime) {
				// A fresh hit returns the very list stored in the cache, so changes made by one
				// caller are seen by every later caller.
				return cacheElement.items;
			}
		}

		result = new ArrayList<RSSItem>();
		InputStream is = url.openStream();
		ContentHandler handler = new RSSHandler(result);
		try {
			Xml.parse(is, Xml.Encoding.UTF_8, handler);
		} finally {
			is.close();
		}

		// Sorts by RSSItem's own natural ordering, not by RSSItemComparator.
		Collections.sort(result);

		// put into cache
		RSSCacheElement cacheElement = new RSSCacheElement();
		cacheElement.timestamp = System.currentTimeMillis();
		cacheElement.items = result;
		// Overwrites any expired entry for the same URL.
		rssCache.put(url, cacheElement);

		return result;
	}

	/**
	 * Not cached; returns one string per line, with the line terminators removed.
	 */
	public static List<String> parseSimpleList(URL url) throws IOException {
		List<String> result = new ArrayList<String>();
		InputStream is = url.openStream();
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		String line;
		try {
			while ((line = r.readLine()) != null) {
				result.add(line);
			}
		} finally {
			r.close();
		}

		return result;
	}
}
