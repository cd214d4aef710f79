/*
 * Keeps a static table of TV channel definitions and downloads a programme listing for a channel
 * and date, keeping only the most recent result. Each TVChannelDef registers itself in
 * CHANNEL_ID_MAP and CHANNEL_LIST when it is built, so initializing CHANNELS fills both
 * collections. getTVProgs builds a request URL, parses the UTF-8 XML response into a new TVProgs
 * through TVProgsHandler, and then remembers the channel, date and result so the next identical
 * call skips the download.
 */
package hu.normevel.tv;

import android.util.Xml;

import com.obbevex.normevel.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.xml.sax.SAXException;

public class TVProgsUtil {

	private static TVProgsUtil instance = null;

	/**
	 * Filled by TVChannelDef's constructor and keyed by id, so a later definition with the same id
	 * would replace the earlier entry.
	 */
	public static HashMap<Integer, TVChannelDef> CHANNEL_ID_MAP = new HashMap<Integer, TVProgsUtil.TVChannelDef>();
	/**
	 * Holds every constructed definition in construction order, which here is the order of
	 * CHANNELS, with no check for duplicates.
	 */
	public static ArrayList<TVChannelDef> CHANNEL_LIST = new ArrayList<TVChannelDef>();

	/**
	 * Static initializers run in textual order, so the map and list above already exist when these
	 * constructors register into them; declaring this array before them would make the constructor
	 * call put and add on null.
	 */
	public static TVChannelDef[] CHANNELS = new TVChannelDef[] { new TVChannelDef("RTL Klub", 8, R.drawable.channel_rtlklub), new TVChannelDef("TV2", 1, R.drawable.channel_tv2), new TVChannelDef("M1", 15, R.drawable.channel_m1), new TVChannelDef("M2", 16, R.drawable.channel_m2), new TVChannelDef("HBO", 14, R.drawable.channel_hbo), new TVChannelDef("Viasat 3", 21, R.drawable.channel_viasat3), new TVChannelDef("FEM3", 72, R.drawable.channel_fem3),
			new TVChannelDef("Spektrum", 17, R.drawable.channel_spektrum), new TVChannelDef("Duna TV", 18, R.drawable.channel_dunatv), new TVChannelDef("Universal Channel (Hallmark)", 19, R.drawable.channel_hallmark), new TVChannelDef("Filmmúzeum", 20, R.drawable.channel_filmmuzeum), new TVChannelDef("Minimax", 22, R.drawable.channel_minimax), new TVChannelDef("Zone Europa", 23, R.drawable.channel_zoneeouropa), new TVChannelDef("COOL TV", 24, R.drawable.channel_cool), new TVChannelDef("Sport1", 25, R.drawable.channel_sport1), new TVChannelDef("Sport2", 26, R.drawable.channel_sport2), new TVChannelDef("VIVA", 27, R.drawable.channel_viva),
			new TVChannelDef("HBO 2", 28, R.drawable.channel_hbo2), new TVChannelDef("Film+", 29, R.drawable.channel_filmplus), new TVChannelDef("Discovery Channel", 30, R.drawable.channel_discovery), new TVChannelDef("SportKlub", 31, R.drawable.channel_sportklub), new TVChannelDef("National Geographic", 32, R.drawable.channel_nationalgeographic), new TVChannelDef("Eurosport", 33, R.drawable.channel_eurosport), new TVChannelDef("Animal Planet", 34, R.drawable.channel_animalplanet), new TVChannelDef("MTV Europe", 35, R.drawable.channel_mtv), new TVChannelDef("Travel Channel", 36, R.drawable.channel_travel), new TVChannelDef("TV Paprika", 37, R.drawable.channel_tvpaprika),
			new TVChannelDef("VH1 / Comedy Central", 38, R.drawable.channel_comedycentral), new TVChannelDef("Cartoon Network/TCM", 39, R.drawable.channel_cartoonnetwork), new TVChannelDef("Magyar ATV", 40, R.drawable.channel_atv), new TVChannelDef("AXN", 41, R.drawable.channel_axn), new TVChannelDef("MGM", 42, R.drawable.channel_mgm), new TVChannelDef("SportKlub+", 43, R.drawable.channel_sportklubplus), new TVChannelDef("Reflektor", 44, R.drawable.channel_reflektor), new TVChannelDef("Sorozat+", 45, R.drawable.channel_sorozatplus), new TVChannelDef("Poén!", 46, R.drawable.channel_poen), new TVChannelDef("AXN SCI-FI", 47, R.drawable.channel_axnscifi),
			new TVChannelDef("AXN CRIME", 48, R.drawable.channel_axncrime), new TVChannelDef("Zone Club", 49, R.drawable.channel_zoneclub), new TVChannelDef("Zone Reality", 50, R.drawable.channel_zonereality), new TVChannelDef("Movies", 51, R.drawable.channel_movies24), new TVChannelDef("Film+ 2", 53, R.drawable.channel_filmplus2), new TVChannelDef("Animax", 54, R.drawable.channel_animax), new TVChannelDef("Eurosport 2", 55, R.drawable.channel_eurosport2), new TVChannelDef("Cinemax", 56, R.drawable.channel_cinemax), new TVChannelDef("Cinemax 2", 57, R.drawable.channel_cinemax2), new TVChannelDef("TV6", 58, R.drawable.channel_tv6),
			new TVChannelDef("HBO Comedy", 59, R.drawable.channel_hbocomedy), new TVChannelDef("Storytv", 60, R.drawable.channel_storytv), new TVChannelDef("Comedy Central", 61, R.drawable.channel_comedycentral), new TVChannelDef("hírTV", 62, R.drawable.channel_hirtv), new TVChannelDef("Hálózat TV", 63, R.drawable.channel_halozat), new TVChannelDef("Disney Channel", 64, R.drawable.channel_disneychannel), new TVChannelDef("DigiSport", 65, R.drawable.channel_digisport), new TVChannelDef("SportM", 66, R.drawable.channel_sportm), new TVChannelDef("ESPN Classic", 67, R.drawable.channel_espn_classic), new TVChannelDef("ESPN America", 68, R.drawable.channel_espn_america), new TVChannelDef("Extreme Sports", 69, R.drawable.channel_extreme), new TVChannelDef("Life Network", 70, R.drawable.channel_lifenetwork), new TVChannelDef("Ozone Network", 71, R.drawable.channel_ozonenetwork),
	};

	/**
	 * Besides its registration side effect it carries a mutable open flag that the shown code only
	 * stores and returns.
	 */
	public static class TVChannelDef implements Serializable {
		public String name;
		public int id;
		public int resId;

		public TVChannelDef(String name, int id, int resId) {
			super();
			this.name = name;
			this.id = id;
			this.resId = resId;
			// Registration happens for every instance, so a definition created anywhere else also
			// joins the shared map and list.
			CHANNEL_ID_MAP.put(this.id, this);
			CHANNEL_LIST.add(this);
		}

		public boolean open;

		public boolean isOpen() {
			return open;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}

	}

	public static TVProgsUtil getInstance() {
		if (instance == null) {
			instance = new TVProgsUtil();
		}
		return instance;
	}

	/**
	 * A one-entry cache; -1 and null mean nothing has been fetched yet.
	 */
	private int lastChannel = -1;
	private TVProgs lastProgs = null;
	private Date lastDate = null;

	public TVProgs getTVProgs(int channel, Date date) throws IOException, SAXException {
		TVProgs result;
		// A hit needs the same channel and two non-null, equal dates. Date.equals compares exact
		// milliseconds, so two dates on the same day at 10:00 and 10:01 miss and download again,
		// and a null date never hits.
		if (lastChannel == channel && lastDate != null && date != null && date.equals(lastDate)) {
			result = lastProgs;
		} else {

			result = new TVProgs();

			URL url;
			// Channel 0 requests the current listing and ignores the date; any other channel sends
			// its id and the formatted date, so the date must be non-null there.
			if (channel == 0) {
				url = new URL("http://tvguide.example/?actual=1");
			} else {
				url = new URL("http://tvguide.example/?ch=" + channel + "&dt=" + convertDate(date));
			}
			InputStream is = url.openStream();
			try {
				Xml.parse(is, Xml.Encoding.UTF_8, new TVProgsHandler(result, channel));
			} finally {
				// Closed in finally so a failed parse does not leave the connection stream open.
				is.close();
			}
			// Reached only after a successful parse, so an IOException or SAXException leaves the
			// previous cache entry in place. The caller's Date object is stored as is, not copied.
			lastChannel = channel;
			lastDate = date;
			lastProgs = result;
		}
		return result;
	}

	/**
	 * Formats as four-digit year, two-digit month and two-digit day separated by dots, using the
	 * default time zone.
	 */
	private String convertDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(date);
	}
	
	/**
	 * Returns null for ids with no definition, such as 0, which getTVProgs uses for the current
	 * listing, or 52.
	 */
	public static TVChannelDef getChannelDef(int channelId) {
		return CHANNEL_ID_MAP.get(channelId);
	}


}
