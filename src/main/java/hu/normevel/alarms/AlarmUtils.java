/*
 * Schedules and cancels programme reminders through AlarmManager and keeps their list in the
 * "alarms" shared preferences through AlarmsData. createAlarm and removeAlarm build the same
 * broadcast intent to AlarmReceiver, with the alarm id as the PendingIntent request code, which is
 * how a cancel finds the scheduled alarm. createAlarmDialog asks how early to remind and then
 * calls createAlarm.
 */
package hu.normevel.alarms;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import com.obbevex.normevel.R;

import hu.normevel.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

public class AlarmUtils {

	public static void createAlarm(Activity activity, final String title, final String type, final Date startDate, final int minutesBefore) {
		AlarmsData alarms = new AlarmsData();
		alarms.loadFrom(activity.getSharedPreferences("alarms", Activity.MODE_PRIVATE));
		// The stored next id is read before addAlarm advances it, so the id in the intent equals
		// the id that addAlarm gives the saved event.
		int id = alarms.getLastAlarmId();

		Intent intent = new Intent(activity, AlarmReceiver.class);
		intent.putExtra("program_name", title);
		intent.putExtra("program_type", type);
		intent.putExtra("program_startDate", startDate.getTime());
		intent.putExtra("alarm_id", id);

		// PendingIntent matching ignores extras, so the request code id is what keeps alarms
		// apart. FLAG_ONE_SHOT lets the intent be sent only once.
		PendingIntent sender = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_ONE_SHOT);
		Calendar c = Calendar.getInstance();
		c.setTime(startDate);
		// The trigger time is the start minus minutesBefore minutes; for example, 30 gives -1800
		// seconds. RTC_WAKEUP fires at that wall-clock time even while the device sleeps.
		c.add(Calendar.SECOND, -minutesBefore * 60);

		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);

		// addAlarm overwrites the id passed here with the current next id, which is the same
		// value.
		alarms.addAlarm(new CalendarUtils.NormeVelCalendarEvent(title, type, startDate, id));
		alarms.save(activity.getSharedPreferences("alarms", Activity.MODE_PRIVATE));
	}

	/**
	 * Rebuilds the intent exactly as createAlarm did for this id, so the cancel matches the
	 * pending broadcast. It then drops the saved entry whose four fields all match.
	 */
	public static synchronized void removeAlarm(Activity activity, String title, String type, long startDate, int id) {
		Intent intent = new Intent(activity, AlarmReceiver.class);
		intent.putExtra("program_name", title);
		intent.putExtra("program_type", type);
		intent.putExtra("program_startDate", startDate);
		intent.putExtra("alarm_id", id);

		PendingIntent sender = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_ONE_SHOT);

		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);

		// The data is loaded fresh from preferences, so the removal acts on the stored list.
		AlarmsData alarms = new AlarmsData();
		alarms.loadFrom(activity.getSharedPreferences("alarms", Activity.MODE_PRIVATE));
		alarms.removeAlarm(title, type, startDate, id);
		alarms.save(activity.getSharedPreferences("alarms", Activity.MODE_PRIVATE));
	}
	
	
	public static Dialog createAlarmDialog(final Activity context, final String title, final String type, final Date startDate) {
		final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_addalarm, null);
		final Spinner alarmSpinner = (Spinner)layout.findViewById(R.id.alarm_spinner);
		AlertDialog.Builder b= new AlertDialog.Builder(context);
		b.setTitle("Új riasztás");
		b.setIcon(R.drawable.harang);
		b.setView(layout);
		b.setNegativeButton("Mégse", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// spinner position -> minutes before the programme starts
				int selection = alarmSpinner.getSelectedItemPosition();
				// Positions 0 to 5 map to 10, 20, 30, 45, 60 and 120 minutes. Any other position
				// keeps 0, so the reminder fires at the start time.
				int minutesBefore = 0;
				switch (selection) {
				case 0:
					minutesBefore = 10;
					break;
				case 1:
					minutesBefore = 20;
					break;
				case 2:
					minutesBefore = 30;
					break;
				case 3:
					minutesBefore = 45;
					break;
				case 4:
					minutesBefore = 60;
					break;
				case 5:
					minutesBefore = 120;
					break;
				}

				createAlarm(context, title, type, startDate, minutesBefore);
			}
		});
		return b.create();
	}
	
}
