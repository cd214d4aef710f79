/*
 * Base of the server stand-ins in stubs/: a JDK HTTP server on 127.0.0.1 that the app reaches
 * through the JVM's http.proxyHost/http.proxyPort settings, so the app's own URLs stay as written.
 * https.* is left alone: Robolectric fetches its own jars over it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class StandInServer {

	private final HttpServer server;

	protected StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				URI uri = exchange.getRequestURI();
				handle(exchange, uri.getPath(), query(uri.getRawQuery()));
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	/**
	 * Sends the JVM's plain HTTP requests to this server.
	 */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * path is the path of the request's URL; query holds its decoded parameters.
	 */
	protected abstract void handle(HttpExchange exchange, String path, Map<String, String> query) throws IOException;

	protected static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
	}

	protected static void sendText(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		send(exchange, status, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> result = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return result;
	}
}
