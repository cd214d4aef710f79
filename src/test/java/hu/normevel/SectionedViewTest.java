/*
 * Checks that SectionedView keeps exactly one of its three toggle buttons checked and reports only
 * user clicks to its listener.
 */
package hu.normevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.obbevex.normevel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SectionedViewTest {

	@Test
	public void exactlyOneSectionIsCheckedAndOnlyClicksAreHeard() {
		SectionedView view = new SectionedView(RuntimeEnvironment.getApplication());
		List<SectionedView.Section> heard = new ArrayList<SectionedView.Section>();
		view.setSectionListener(heard::add);
		ToggleButton left = (ToggleButton) view.findViewById(R.id.sectioned_left_button);
		ToggleButton center = (ToggleButton) view.findViewById(R.id.sectioned_center_button);
		ToggleButton right = (ToggleButton) view.findViewById(R.id.sectioned_right_button);

		// Clicking the already checked center button leaves it checked, and each of the two clicks
		// is still reported, hence two CENTER entries.
		center.performClick();
		center.performClick();
		assertTrue(center.isChecked());
		assertFalse(left.isChecked() || right.isChecked());
		assertEquals(List.of(SectionedView.Section.CENTER, SectionedView.Section.CENTER), heard);

		// Selecting a section in code moves the check without calling the listener, so heard stays
		// at two entries.
		view.setSelectedSection(SectionedView.Section.RIGHT);
		assertTrue(right.isChecked());
		assertFalse(left.isChecked() || center.isChecked());
		assertEquals(SectionedView.Section.RIGHT, view.getSelectedSection());
		assertEquals(2, heard.size());
	}
}
