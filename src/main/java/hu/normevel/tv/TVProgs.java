package hu.normevel.tv;

import java.util.ArrayList;

/**
 * The programmes of one TV guide answer, in the order the guide sent them.
 */
public class TVProgs extends ArrayList<TVChannelItem> {
	private static final long serialVersionUID = 1L;
}
