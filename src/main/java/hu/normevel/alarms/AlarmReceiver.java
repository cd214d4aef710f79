/*
 * Receives the broadcast that AlarmUtils schedules and passes its programme name, type, start time
 * and alarm id on to the DisplayAlarm activity.
 */
package hu.normevel.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String programName = intent.getStringExtra("program_name");
		String programType = intent.getStringExtra("program_type");
		// A missing extra becomes -1 for the start time and 0 for the id.
		long programDate = intent.getLongExtra("program_startDate", -1);
		int alarmId = intent.getIntExtra("alarm_id", 0);

		Log.d("debug_alarm", "onReceive: " + programName + ", " + programDate + ", #" + alarmId);

		Intent itt = new Intent();
		itt.setClass(context, DisplayAlarm.class);
		// NEW_TASK is required to start an activity from a receiver's context. MULTIPLE_TASK lets
		// each alarm open in its own task.
		itt.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		itt.putExtra("program_name", programName);
		itt.putExtra("program_type", programType);
		itt.putExtra("program_startDate", programDate);
		itt.putExtra("alarm_id", alarmId);
		context.startActivity(itt);
	}
}
