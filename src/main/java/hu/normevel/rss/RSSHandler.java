/*
 * Builds RSSItem objects from SAX events and appends them to a list the caller owns. A new item
 * begins at each item element. The text gathered since the last element started is stored into the
 * matching field when an element ends; enclosure attributes are read when their element starts.
 * Element names are matched ignoring case, and all other SAX callbacks do nothing.
 */
package hu.normevel.rss;

import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class RSSHandler implements ContentHandler {

	/**
	 * The caller's list, filled in document order.
	 */
	private List<RSSItem> items;
	/**
	 * Holds the text gathered since the most recent start tag; it is reset on every start tag.
	 */
	private StringBuilder sb;
	/**
	 * The item being filled; it is still null before the first item element.
	 */
	private RSSItem actItem;
	
	public RSSHandler(List<RSSItem> items) {
		this.items = items;
		
		sb = new StringBuilder();
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may deliver one text node over several calls, so the pieces are appended.
		sb.append(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		// Elements before the first item, such as the feed's own title, are ignored.
		if(actItem == null) return;
			
		if("title".equalsIgnoreCase(localName)) {
			actItem.setTitle(sb.toString());
		} else if("titledetails".equalsIgnoreCase(localName)) {
			actItem.setTitleDetails(sb.toString());
		} else if("link".equalsIgnoreCase(localName)) {
			actItem.setLink(sb.toString());
		} else if("author".equalsIgnoreCase(localName)) {
			actItem.setAuthor(sb.toString());
		} else if("description".equalsIgnoreCase(localName)) {
			actItem.setDescription(sb.toString());
		} else if("body".equalsIgnoreCase(localName)) {
			actItem.setBody(sb.toString());
		} else if("tv_channel_id".equalsIgnoreCase(localName)) {
			actItem.setChannelId(sb.toString());
		} else if("tv_channel_name".equalsIgnoreCase(localName)) {
			actItem.setChannelName(sb.toString());
		} else if("tv_datetime".equalsIgnoreCase(localName)) {
			String dateStr = sb.toString();
			try {
				// If a date string fails to parse, the stack trace is printed and that date stays
				// unset on the item, while parsing continues.
				Date date = DateUtils.parseDate(dateStr);
				actItem.setProgramStartDate(date);
			} catch (DateParseException e) {
				e.printStackTrace();
			}
		} else if("pubDate".equalsIgnoreCase(localName)) {
			String dateStr = sb.toString();
			try {
				Date date = DateUtils.parseDate(dateStr);
				actItem.setPubDate(date);
			} catch (DateParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
		
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
		
	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
		
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
		
	}

	@Override
	public void startDocument() throws SAXException {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if("item".equalsIgnoreCase(localName)) {
			actItem = new RSSItem();
			// The item is added to the list at once, so it stays there even if parsing fails
			// later.
			items.add(actItem); 
		} else if("enclosure".equalsIgnoreCase(localName) && actItem != null) {
			RSSEnclosure enc = new RSSEnclosure();
			enc.setUrl( atts.getValue("url"));
			enc.setLength( atts.getValue("length"));
			enc.setType( atts.getValue("type"));
			actItem.getEnclosures().add(enc);
		}
		// The text is reset on every start tag, so a parent element with children keeps only the
		// text after its last child's start tag.
		sb = new StringBuilder();
	}

	@Override
	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {
	}

}
