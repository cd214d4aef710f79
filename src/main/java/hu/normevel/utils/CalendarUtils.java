/*
 * Holds a plain calendar event record with title, type, date and numeric id, all set once by the
 * constructor.
 */
package hu.normevel.utils;

import java.util.Date;

public class CalendarUtils {

	/**
	 * Utility class definition for calendar event
	 * 
	 */
	public static class NormeVelCalendarEvent {
		public String type;
		public Date date;
		public String title;
		public int id;

		public NormeVelCalendarEvent(String title, String type, Date date, int id) {
			super();
			this.type = type;
			this.date = date;
			this.title = title;
			this.id = id;
		}

	}
}
