/*
 * Compares two RSS items by their programme start date, for sorting.
 */
package hu.normevel.rss;

import java.util.Comparator;

/**
 * Orders by programme start date. Items without one come last.
 */
public class RSSItemComparator implements Comparator<RSSItem> {

	@Override
	public int compare(RSSItem lhs, RSSItem rhs) {
	
		int out = 0;
		
		if(lhs.getProgramStartDate() != null && rhs.getProgramStartDate() != null) {
			out = lhs.getProgramStartDate().compareTo(rhs.getProgramStartDate());
		} else if (lhs.getProgramStartDate() != rhs.getProgramStartDate()) {
			// Example: lhs with no date and rhs dated gives 1, which puts lhs after rhs; when both
			// lack a date the result is 0.
			out = lhs.getProgramStartDate() == null ? 1 : -1;
		}
		
		return out;
	}

}
