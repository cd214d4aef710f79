/*
 * Plain holder for the fields of one feed item.
 */
package hu.normevel.rss;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One item of a feed, filled by RSSHandler. The natural order puts the newest pubDate first and
 * items without one last.
 */
public class RSSItem implements Comparable<RSSItem> {
	private String title;
	private String titleDetails;
	private String link;
	private String author;
	private String description;
	private String body;
	private String channelId;
	private String channelName;
	private Date programStartDate;
	private Date pubDate;
	/**
	 * Created with the item and returned as is by getEnclosures, so callers add enclosures
	 * straight to this list.
	 */
	private List<RSSEnclosure> enclosures = new ArrayList<RSSEnclosure>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleDetails() {
		return titleDetails;
	}

	public void setTitleDetails(String titleDetails) {
		this.titleDetails = titleDetails;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Date getProgramStartDate() {
		return programStartDate;
	}

	public void setProgramStartDate(Date programStartDate) {
		this.programStartDate = programStartDate;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public List<RSSEnclosure> getEnclosures() {
		return enclosures;
	}

	@Override
	public int compareTo(RSSItem another) {
		// Equal pubDates, and two missing pubDates, both give 0.
		int out = 0;

		if (pubDate != null && another.pubDate != null) {
			// Reversed comparison puts the newest first: this at 10:00 and another at 12:00 gives
			// a positive result, so this sorts after another.
			out = another.pubDate.compareTo(pubDate);
		} else if (pubDate != another.pubDate) {
			// Exactly one side lacks a pubDate: the side without one sorts after the other.
			out = pubDate == null ? 1 : -1;
		}

		return out;
	}
}
