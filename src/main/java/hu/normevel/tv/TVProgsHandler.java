package hu.normevel.tv;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that adds a TVChannelItem to the given TVProgs for each program element and fills it
 * from the text of its child elements. For a channel request every item belongs to that channel;
 * for channel 0 (what is on now on every channel) each item names its own in a channel element.
 */
public class TVProgsHandler extends DefaultHandler {

	private TVProgs progs;
	private int channel;
	private StringBuilder sb = new StringBuilder();
	private TVChannelItem actItem;
	private SimpleDateFormat startFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

	public TVProgsHandler(TVProgs progs, int channel) {
		this.progs = progs;
		this.channel = channel;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		sb.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		if ("program".equalsIgnoreCase(localName)) {
			actItem = new TVChannelItem();
			if (channel != 0) {
				actItem.setChannel(TVProgsUtil.getChannelDef(channel));
			}
			progs.add(actItem);
		}
		sb = new StringBuilder();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (actItem == null) return;

		String text = sb.toString().trim();
		if ("channel".equalsIgnoreCase(localName) && channel == 0) {
			actItem.setChannel(TVProgsUtil.getChannelDef(Integer.parseInt(text)));
		} else if ("start".equalsIgnoreCase(localName)) {
			try {
				actItem.startDate = startFormat.parse(text);
			} catch (ParseException e) {
				throw new SAXException("Bad start date: " + text, e);
			}
		} else if ("title".equalsIgnoreCase(localName)) {
			actItem.title = text;
		} else if ("type".equalsIgnoreCase(localName)) {
			actItem.type = text;
		} else if ("genre".equalsIgnoreCase(localName)) {
			actItem.genre = text;
		} else if ("agelimit".equalsIgnoreCase(localName)) {
			actItem.ageLimit = Integer.parseInt(text);
		} else if ("image".equalsIgnoreCase(localName)) {
			actItem.image = text;
		} else if ("description".equalsIgnoreCase(localName)) {
			actItem.description = text;
		}
	}
}
