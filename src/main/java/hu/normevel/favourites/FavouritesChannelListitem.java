/*
 * Builds one channel row from the listitem_favouritechannels layout and shows a button set that
 * depends on whether the bound item is a favourite. Clicks on any of its four buttons are reported
 * to a ButtonListener together with the item currently bound. setChannel must run before a click,
 * or the callback receives null.
 */
package hu.normevel.favourites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevex.normevel.R;

/**
 * This is one listitem view in the favourites screen.
 * 
 */
public class FavouritesChannelListitem extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Callbacks for the four row buttons; each one receives the item bound to the row at the time
	 * of the click.
	 */
	public interface ButtonListener {
		public void onAddButtonClick(FavouriteItem channel);

		public void onRemoveButtonClick(FavouriteItem channel);

		public void onUpButtonClick(FavouriteItem channel);

		public void onDownButtonClick(FavouriteItem channel);
	}

	private ButtonListener mListener;
	private FavouriteItem mChannel;

	private ImageView mAddButton;
	private ImageView mRemoveButton;
	private ImageView mUpButton;
	private ImageView mDownButton;

	public FavouritesChannelListitem(Context context) {
		super(context);
		initView();
	}

	public FavouritesChannelListitem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inflates the layout without a parent and then adds it as this layout's full-width child, so
	 * findViewById on the row reaches the logo and name views.
	 */
	private synchronized void initView() {

		ViewGroup g = (ViewGroup) LayoutInflater.from(getContext()).inflate(
				R.layout.listitem_favouritechannels, null);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(g, lp);

		// Set up buttons
		mAddButton = (ImageView) g.findViewById(R.id.button_add);
		mAddButton.setOnClickListener(this);
		mRemoveButton = (ImageView) g.findViewById(R.id.button_remove);
		mRemoveButton.setOnClickListener(this);
		mUpButton = (ImageView) g.findViewById(R.id.button_up);
		mUpButton.setOnClickListener(this);
		mDownButton = (ImageView) g.findViewById(R.id.button_down);
		mDownButton.setOnClickListener(this);
	}

	public void setButtonListener(ButtonListener listener) {
		mListener = listener;
	}

	public void setChannel(FavouriteItem channel) {
		mChannel = channel;
		// Show only the buttons that apply
		if (channel.mFavourite) {
			mAddButton.setVisibility(View.GONE);
			mRemoveButton.setVisibility(View.VISIBLE);
			mUpButton.setVisibility(View.VISIBLE);
			mDownButton.setVisibility(View.VISIBLE);
		} else {
			mRemoveButton.setVisibility(View.GONE);
			mAddButton.setVisibility(View.VISIBLE);
			mUpButton.setVisibility(View.GONE);
			mDownButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener, clicks are ignored; the clicked view is compared with each button to
		// choose the callback.
		if (mListener != null) {
			if (v.equals(mAddButton)) {
				mListener.onAddButtonClick(mChannel);
			} else if (v.equals(mRemoveButton)) {
				mListener.onRemoveButtonClick(mChannel);
			} else if (v.equals(mUpButton)) {
				mListener.onUpButtonClick(mChannel);
			} else if (v.equals(mDownButton)) {
				mListener.onDownButtonClick(mChannel);
			}
		}
	}
}
