/*
 * Shortens a URL through the bit.ly API and returns the response body as text.
 */
package hu.normevel.utils;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

public class BitLyUtil {

	private static BitLyUtil instance = null;

	public static BitLyUtil getInstance() {
		if (instance == null) {
			instance = new BitLyUtil();
		}
		return instance;
	}

	public String shorten(String login, String apiKey, String longUrl) throws IOException {
		// Only longUrl is URL-encoded; login and apiKey go in verbatim. The body bytes are decoded
		// with the platform default charset.
		URL bitlyUrl = new URL("http://api.bit.ly/v3/shorten?login=" + login + "&apiKey=" + apiKey + "&longUrl=" + URLEncoder.encode(longUrl) + "&format=txt");
		return new String(HTTPUtil.getInstance().downloadFile(bitlyUrl));
	}

}
