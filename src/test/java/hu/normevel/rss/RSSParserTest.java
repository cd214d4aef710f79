/*
 * Checks RSSParser's reading of a feed file kept next to the test class, the two orders items can
 * be sorted in, and the line-by-line list reader. The feed test also shows that parsing the same
 * URL twice returns the very list of the first call, so results are cached per URL.
 */
package hu.normevel.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSSParserTest {

	@Test
	public void aFeedIsReadSortedNewestFirstAndCached() throws Exception {
		// getResource resolves feed.xml relative to this class's package on the test classpath.
		URL feed = getClass().getResource("feed.xml");
		List<RSSItem> items = RSSParser.getInstance().parse(feed);

		assertEquals(2, items.size());
		RSSItem newer = items.get(0);
		assertEquals("Újabb", newer.getTitle());
		assertEquals("Részletek", newer.getTitleDetails());
		assertEquals("http://feed.example/2", newer.getLink());
		assertEquals("Szerző", newer.getAuthor());
		assertEquals("Leírás", newer.getDescription());
		assertEquals("Szöveg", newer.getBody());
		assertEquals("8", newer.getChannelId());
		assertEquals("RTL Klub", newer.getChannelName());
		assertEquals(new Date(1797451200000L), newer.getProgramStartDate());
		assertEquals(new Date(1797328800000L), newer.getPubDate());
		RSSEnclosure enclosure = newer.getEnclosures().get(0);
		assertEquals("http://feed.example/kep.png", enclosure.getUrl());
		assertEquals("1234", enclosure.getLength());
		assertEquals("image/png", enclosure.getType());

		RSSItem older = items.get(1);
		assertEquals("Régebbi", older.getTitle());
		// The older item has no program start date and no enclosures; these come back as null and
		// an empty list rather than failing the parse.
		assertNull(older.getProgramStartDate());
		assertEquals(0, older.getEnclosures().size());

		assertSame(items, RSSParser.getInstance().parse(feed));
	}

	@Test
	public void itemsWithoutADateSortLast() {
		RSSItem early = new RSSItem();
		early.setProgramStartDate(new Date(1000));
		early.setPubDate(new Date(1000));
		RSSItem late = new RSSItem();
		late.setProgramStartDate(new Date(3000));
		late.setPubDate(new Date(3000));
		RSSItem undated = new RSSItem();

		// RSSItemComparator orders by start date, earliest first: 1000, then 3000, then the item
		// with no dates last.
		List<RSSItem> byStart = new ArrayList<RSSItem>(List.of(late, undated, early));
		Collections.sort(byStart, new RSSItemComparator());
		assertEquals(List.of(early, late, undated), byStart);

		List<RSSItem> newestFirst = new ArrayList<RSSItem>(List.of(early, undated, late));
		// The natural order puts the newest first: 3000, then 1000, and the undated item again
		// last.
		Collections.sort(newestFirst);
		assertEquals(List.of(late, early, undated), newestFirst);
	}

	@Test
	public void aPlainListIsReadLineByLine() throws Exception {
		// The list is written to a temporary file and read through a file: URL; the trailing
		// newline adds no empty entry.
		File list = File.createTempFile("list", ".txt");
		Files.write(list.toPath(), "első\nmásodik\n".getBytes("UTF-8"));
		assertEquals(List.of("első", "második"), RSSParser.parseSimpleList(list.toURI().toURL()));
	}
}
