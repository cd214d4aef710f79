/*
 * Shows one channel's programme list, one row per item, with a marker for age limits 12, 16 and 18
 * beside each title and a detail panel for items that are open. The constructor sizes the
 * drawables once and starts an ImageResolver. getView hands that resolver to each row's detail
 * view, and onImageReady redraws the list when an image arrives. stopResolver and startResolver
 * let the owner pause and resume image loading; between the two calls, rows are drawn without a
 * resolver.
 */
package hu.normevel.programs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.AgeLimitDrawable;
import hu.normevel.tv.TVChannelItem;
import hu.normevel.tv.TVChannelItemComparator;
import hu.normevel.tv.TVProgsUtil;
import hu.normevel.utils.ImageResolver;
import hu.normevel.utils.SettingsButtonListener;

import java.util.Collections;
import java.util.List;

public class SelectedChannelAdapter extends ArrayAdapter<TVChannelItem> implements ImageResolver.Listener {

	private Drawable emptyDrawable;
    private Drawable age18Drawable;
	private Drawable age16Drawable;
	private Drawable age12Drawable;
	private int ageLimitPadding;
	private ImageResolver mImageResolver;
	private TVProgsUtil.TVChannelDef mChannel;
	private Drawable setNotifDrawable;
	private SettingsButtonListener mNotifListener;

	public SelectedChannelAdapter(Context context, TVProgsUtil.TVChannelDef channel, List<TVChannelItem> objects, SettingsButtonListener l) {
		super(context, R.id.channel_name, objects);	
		mChannel = channel;
		// Sorts the caller's list in place after it was given to super, so the adapter's rows
		// appear in comparator order.
		Collections.sort(objects, new TVChannelItemComparator());
		mNotifListener = l;

		// The pixel sizes depend on screen density: 14 dip at density 2.0 gives 28 px; the int
		// cast truncates fractions.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getContext().getResources().getDisplayMetrics());
		ageLimitPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());

		age12Drawable = new AgeLimitDrawable(context, "12", R.drawable.plus12, textSize);
		// setCompoundDrawables in getView uses these bounds as they are, so every drawable needs
		// them set here.
		age12Drawable.setBounds(0,0,size, size);
		age16Drawable = new AgeLimitDrawable(context, "16", R.drawable.plus12, textSize);
		age16Drawable.setBounds(0,0,size, size);
		age18Drawable = new AgeLimitDrawable(context, "18", R.drawable.plus18, textSize);
		age18Drawable.setBounds(0,0,size, size);
		// The transparent placeholder for items with no known limit keeps their titles indented
		// like marked ones.
		emptyDrawable = new ShapeDrawable();
		emptyDrawable.setBounds(0,0,size, size);
		emptyDrawable.setAlpha(0);			
		
		int notifSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getContext().getResources().getDisplayMetrics());
		setNotifDrawable = context.getResources().getDrawable(R.drawable.icon_set_notif);
		setNotifDrawable.setBounds(0,0,notifSize, notifSize);
		
		// The resolver calls onImageReady on this adapter; mImageResolver is null only after
		// stopResolver.
		mImageResolver = new ImageResolver(this);
		mImageResolver.start();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		SelectedChannelListitem sclv;

		// The settings listener is set only on new rows, because a recycled row already has it.
		if(convertView == null) {
			sclv = new SelectedChannelListitem(getContext());
			sclv.setSettingsButtonListener(mNotifListener);
		} else {
			sclv = (SelectedChannelListitem)convertView;
		}

		// Channel and item are set on every call because a recycled row may have shown a different
		// programme.
		sclv.setChannel(mChannel);

		TVChannelItem item = getItem(position);
		sclv.setItem(item);

		TextView time = (TextView) sclv.findViewById(R.id.program_time);
		TextView title = (TextView) sclv.findViewById(R.id.program_label);
		TextView type = (TextView) sclv.findViewById(R.id.program_type_n);
		SelectedChannelProgramDetailView sdv = (SelectedChannelProgramDetailView)sclv.findViewById(R.id.program_details);
		// Passed again on each bind because stopResolver and startResolver may have swapped or
		// cleared the resolver since the row was built.
		sdv.setImageResolver(mImageResolver);
		
		switch(item.getAgeLimit()) {
		case 12:
			title.setCompoundDrawables(age12Drawable, null, null, null);
			break;
		case 16:
			title.setCompoundDrawables(age16Drawable, null, null, null);
			break;
		case 18:
			title.setCompoundDrawables(age18Drawable, null, null, null);
			break;
		default:
			title.setCompoundDrawables(emptyDrawable, null, null, null);
			break;
		}
		
		// Open items wrap their title over several lines; closed ones stay on one line.
		title.setSingleLine(!item.isOpen());
		title.setVisibility(View.VISIBLE);
		type.setText(item.getType());
		time.setText(item.getTime());
		title.setText(item.getTitle());
		title.setCompoundDrawablePadding(ageLimitPadding);
		
		// An open item shows the detail panel in place of the type line; a closed item shows only
		// the type line.
		if(item.isOpen()) {
			sdv.setup(item);
			sdv.setVisibility(View.VISIBLE);
			type.setVisibility(View.GONE);
		} else {
			sdv.setVisibility(View.GONE);			
			type.setVisibility(View.VISIBLE);
		}
		
		return sclv;
	}

	@Override
	public void onImageReady(String id) {
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();	
			}
		});		
	}
	
	public void stopResolver() {
		ImageResolver ir = mImageResolver;
		// The field is cleared before the redraw, so rebuilt rows get a null resolver and stop
		// requesting images.
		mImageResolver = null;	
		notifyDataSetChanged();
		if(ir != null) {
			// The listener is detached before cancel, so a late callback cannot redraw this
			// adapter.
			ir.setListener(null);
			ir.cancel();
		}			
	}
	
	public void startResolver() {
		// Does nothing if a resolver is already running, so repeated calls start only one.
		if(mImageResolver == null) {
			mImageResolver = new ImageResolver(this);
			mImageResolver.start();
			notifyDataSetChanged();
		}
	}
	
}
