/*
 * Stand-in for the bit.ly link shortener (api.bit.ly), which cannot be reached here. It answers
 * /v3/shorten?login=…&apiKey=…&longUrl=…&format=txt with a short link as plain text: the same long
 * URL keeps its link, another long URL gets the next one. No longUrl gets an error answer.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BitLyServer extends StandInServer {

	private final Map<String, String> links = new HashMap<>();

	public BitLyServer() throws IOException {
		super();
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
		String longUrl = query.get("longUrl");
		if (!"/v3/shorten".equals(path)) {
			sendText(exchange, 404, "text/plain", "NOT_FOUND");
		} else if (longUrl == null || longUrl.isEmpty()) {
			sendText(exchange, 500, "text/plain", "MISSING_ARG_LONGURL");
		} else {
			String link;
			synchronized (links) {
				link = links.computeIfAbsent(longUrl, url -> "http://bit.ly/" + Integer.toString(1000 + links.size(), 36));
			}
			sendText(exchange, 200, "text/plain", link + "\n");
		}
	}
}
