package hu.normevel.rss;

import java.util.Comparator;

/**
 * Orders by programme start date. Returns 0 whenever either date is null.
 */
public class RSSItemComparator implements Comparator<RSSItem> {

	@Override
	public int compare(RSSItem lhs, RSSItem rhs) {
	
		int out = 0;
		
		if(lhs.getProgramStartDate() != null && rhs.getProgramStartDate() != null) {
			out = lhs.getProgramStartDate().compareTo(rhs.getProgramStartDate());
		}
		
		return out;
	}

}
