/*
 * Builds one programme row by inflating a row layout into itself and wiring its share area as a
 * click target. The adapter supplies the channel, the item and the listener; a click attaches the
 * channel to the item and passes the item on.
 */
package hu.normevel.programs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obbevex.normevel.R;

import hu.normevel.tv.TVChannelItem;
import hu.normevel.tv.TVProgsUtil;
import hu.normevel.utils.SettingsButtonListener;

public class SelectedChannelListitem extends LinearLayout
					implements View.OnClickListener {

	private SettingsButtonListener mListener;
	private LinearLayout mSettingsLayout;
	private TVChannelItem mChannelItem;
	private TVProgsUtil.TVChannelDef mChannelDef;
	
	public SelectedChannelListitem(Context context) {
		super(context);
		initView();
	}

	public SelectedChannelListitem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private synchronized void initView() {
		// Inflates the layout with no parent and adds it under full-width, wrap-height params;
		// both constructors rely on this to find the share area.
		ViewGroup g = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.listitem_channelprogram, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(g, lp);
		
		mSettingsLayout = (LinearLayout)findViewById(R.id.share_layout);
		mSettingsLayout.setOnClickListener(this);		
	}
	
	public void setSettingsButtonListener(SettingsButtonListener listener) {
		mListener = listener;
	}

	public void setItem(TVChannelItem item) {
		mChannelItem = item;
	}
	
	@Override
	public void onClick(View v) {
		// Needs setItem to have been called first; with no listener set, clicks are ignored.
		if(mListener != null) {
			// Stores the row's channel on the item so the listener receives both together.
			mChannelItem.setChannel(mChannelDef);
			mListener.onNotifButtonClick(mChannelItem);
		}
	}

	public void setChannel(TVProgsUtil.TVChannelDef channel) {
		this.mChannelDef = channel;
	}

    
}
