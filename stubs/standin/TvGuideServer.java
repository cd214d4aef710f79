/*
 * Stand-in for the TV guide server (tvguide.example), which cannot be reached here. It serves the
 * day in schedule.txt for whatever day is asked:
 *   /?ch=N&dt=yyyy.MM.dd  that channel's programmes on that day (an unknown channel: none),
 *   /?actual=1            the programme running now on each channel, with its channel,
 *   /img/NAME             the programme images in img/ that the schedule names.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TvGuideServer extends StandInServer {

	private static final File DIR = new File("stubs/standin");
	private static final String IMAGE_URL = "http://tvguide.example/img/";

	/**
	 * channel id -> its rows: start, title, type, genre, age limit, image, description.
	 */
	private final Map<Integer, List<String[]>> schedule = new LinkedHashMap<>();

	public TvGuideServer() throws IOException {
		super();
		for (String line : Files.readAllLines(new File(DIR, "schedule.txt").toPath(), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				String[] fields = line.split("\\|", -1);
				schedule.computeIfAbsent(Integer.parseInt(fields[0]), id -> new ArrayList<>()).add(Arrays.copyOfRange(fields, 1, fields.length));
			}
		}
	}

	@Override
	protected void handle(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
		if (path.startsWith("/img/")) {
			File image = new File(new File(DIR, "img"), new File(path).getName());
			if (image.isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
			} else {
				sendText(exchange, 404, "text/plain", "no such image");
			}
		} else if ("1".equals(query.get("actual"))) {
			sendText(exchange, 200, "text/xml", runningNow());
		} else if (query.containsKey("ch") && query.containsKey("dt")) {
			StringBuilder xml = new StringBuilder();
			List<String[]> rows = schedule.get(Integer.valueOf(query.get("ch")));
			if (rows != null) {
				for (String[] row : rows) {
					program(xml, 0, query.get("dt"), row);
				}
			}
			sendText(exchange, 200, "text/xml", document(xml));
		} else {
			sendText(exchange, 400, "text/plain", "ch and dt, or actual=1, expected");
		}
	}

	/**
	 * On each channel, the last programme that has started today; before the first one, the day's
	 * last programme, started yesterday.
	 */
	private String runningNow() {
		Date now = new Date();
		String time = new SimpleDateFormat("HH:mm").format(now);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");

		StringBuilder xml = new StringBuilder();
		for (Map.Entry<Integer, List<String[]>> channel : schedule.entrySet()) {
			List<String[]> rows = channel.getValue();
			String[] running = null;
			for (String[] row : rows) {
				if (row[0].compareTo(time) <= 0) {
					running = row;
				}
			}
			if (running != null) {
				program(xml, channel.getKey(), day.format(now), running);
			} else {
				program(xml, channel.getKey(), day.format(yesterday.getTime()), rows.get(rows.size() - 1));
			}
		}
		return document(xml);
	}

	private static String document(StringBuilder programs) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<programs>\n" + programs + "</programs>\n";
	}

	/**
	 * channel 0 leaves the channel element out, as in a channel's own listing.
	 */
	private static void program(StringBuilder xml, int channel, String day, String[] row) {
		xml.append("<program>");
		if (channel != 0) {
			element(xml, "channel", String.valueOf(channel));
		}
		element(xml, "start", day + " " + row[0]);
		element(xml, "title", row[1]);
		element(xml, "type", row[2]);
		element(xml, "genre", row[3]);
		if (!"0".equals(row[4])) {
			element(xml, "agelimit", row[4]);
		}
		if (!row[5].isEmpty()) {
			element(xml, "image", IMAGE_URL + row[5]);
		}
		element(xml, "description", row[6]);
		xml.append("</program>\n");
	}

	private static void element(StringBuilder xml, String name, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append('<').append(name).append('>').append(escaped).append("</").append(name).append('>');
	}
}
