package hu.normevel.rss;

/**
 * The url, length and type attributes of an item's enclosure element.
 */
public class RSSEnclosure {
	private String url;
	private String length;
	private String type;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
