package hu.normevel.tv;

import java.util.Comparator;

/**
 * Orders programmes by their start date.
 */
public class TVChannelItemComparator implements Comparator<TVChannelItem> {

	@Override
	public int compare(TVChannelItem lhs, TVChannelItem rhs) {
		return lhs.getStartDate().compareTo(rhs.getStartDate());
	}

}
