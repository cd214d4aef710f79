/*
 * An array adapter that shows each reminder as a row with its start time, title and type.
 */
package hu.normevel.alarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class AlarmsAdapter extends ArrayAdapter<CalendarUtils.NormeVelCalendarEvent> {
	private SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private LayoutInflater mInflater;

	public AlarmsAdapter(Context context, List<CalendarUtils.NormeVelCalendarEvent> objects) {
		// Because getView is overridden, the rows come from listitem_alarms, not from the resource
		// id passed here.
		super(context, R.id.channel_name, objects);
		mInflater = LayoutInflater.from(context);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Recycled rows are reused and fully rewritten, so none keeps a previous item's text.
		if (v == null) {
			v = mInflater.inflate(R.layout.listitem_alarms, null);
		}

		CalendarUtils.NormeVelCalendarEvent item = getItem(position);

		TextView date = (TextView) v.findViewById(R.id.alarm_programdate);
		TextView title = (TextView) v.findViewById(R.id.alarm_programtitle);
		TextView type = (TextView) v.findViewById(R.id.alarm_programtype);

		// Formatted as year-month-day with 24-hour hours and minutes. The formatter belongs to
		// this adapter and is used from getView on the UI thread.
		date.setText(SDF.format(item.date));
		title.setText(item.title);
		type.setText(item.type);

		return v;
    }
}
