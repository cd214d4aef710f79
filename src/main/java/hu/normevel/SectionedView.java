/*
 * A three-way toggle bar: it inflates a layout with left, centre and right toggle buttons and
 * keeps exactly one checked after a choice. User clicks go through onClick to selectSection, which
 * updates the buttons and notifies the listener. setSelectedSection changes the buttons without
 * notifying anyone.
 */
package hu.normevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.obbevex.normevel.R;

public class SectionedView extends LinearLayout implements View.OnClickListener {
	public static enum Section {
		LEFT,
		CENTER,
		RIGHT
	};
	
	public static interface SectionListener {
		public void onSectionSelected(Section newSection);
	}
	
	private ToggleButton mLeftButton;
	private ToggleButton mCenterButton;
	private ToggleButton mRightButton;
	private SectionListener mSectionListener;
	/**
	 * Stays null until a section is chosen by a click or by setSelectedSection.
	 */
	private Section mSelectedSection;

	public SectionedView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}
	
	public SectionedView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// The layout is inflated with this view as parent, so the buttons become children that
		// findViewById can reach.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_sectionedview, this);
		mLeftButton = (ToggleButton)findViewById(R.id.sectioned_left_button);
		mCenterButton = (ToggleButton)findViewById(R.id.sectioned_center_button);
		mRightButton = (ToggleButton)findViewById(R.id.sectioned_right_button);
		
		mLeftButton.setOnClickListener(this);
		mCenterButton.setOnClickListener(this);
		mRightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mLeftButton)) {
			selectSection(Section.LEFT);
		} else if (v.equals(mCenterButton)) {
			selectSection(Section.CENTER);
		} else if (v.equals(mRightButton)) {
			selectSection(Section.RIGHT);
		}
	}
	
	private void selectSection(Section section) {
		mSelectedSection = section;
		// A ToggleButton flips its own state when clicked, so clicking the button already selected
		// would uncheck it. Setting all three here puts exactly one back in the checked state.
		mLeftButton.setChecked(mSelectedSection == Section.LEFT);
		mCenterButton.setChecked(mSelectedSection == Section.CENTER);
		mRightButton.setChecked(mSelectedSection == Section.RIGHT);
		
		// The listener fires on every click, even when the same section is picked again.
		if (mSectionListener != null) {
			mSectionListener.onSectionSelected(mSelectedSection);
		}
	}
	
	public void setSectionListener(SectionListener l) {
		mSectionListener = l;
	}
	
	/**
	 * Mirrors selectSection but does not call the listener, so setting the section from code
	 * raises no callback.
	 */
	public void setSelectedSection(Section section) {
		mSelectedSection = section;
		mLeftButton.setChecked(mSelectedSection == Section.LEFT);
		mCenterButton.setChecked(mSelectedSection == Section.CENTER);
		mRightButton.setChecked(mSelectedSection == Section.RIGHT);
	}
	
	public Section getSelectedSection() {
		return mSelectedSection;
	}
	
}
