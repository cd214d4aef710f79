package hu.normevel.tv;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One programme of the TV guide, filled by TVProgsHandler.
 */
public class TVChannelItem {
	String title;
	String type;
	String genre;
	String image;
	String description;
	Date startDate;
	int ageLimit;
	private boolean open;
	private TVProgsUtil.TVChannelDef channel;

	/**
	 * 0 when the programme has no age limit.
	 */
	public int getAgeLimit() {
		return ageLimit;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getGenre() {
		return genre;
	}

	/**
	 * The image URL, or null when the programme has none.
	 */
	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * The start as "HH:mm" in the default time zone.
	 */
	public String getTime() {
		return new SimpleDateFormat("HH:mm").format(startDate);
	}

	public TVProgsUtil.TVChannelDef getChannel() {
		return channel;
	}

	public void setChannel(TVProgsUtil.TVChannelDef channel) {
		this.channel = channel;
	}
}
