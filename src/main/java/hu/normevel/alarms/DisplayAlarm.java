/*
 * Shows a one-off alarm screen for a TV program. When it is created, it removes the stored alarm
 * named by the intent extras and then shows a dialog with the program's start time, title and
 * type. Closing the dialog in any way finishes the activity. If the activity is reopened from the
 * recent-apps history, or restarted after being left, it finishes itself instead and opens
 * ProgramsActivity in a new task, so the dialog does not reappear.
 */
package hu.normevel.alarms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.programs.ProgramsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayAlarm extends Activity {
	
	private static final int DIALOG_ALARM = 101;
	
	/**
	 * Public static monitor held here around AlarmUtils.removeAlarm; any other code that
	 * synchronizes on the same object cannot run at the same time as the removal.
	 */
	public static final Object LOCK = new Object();

	private SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * Set by onRestart; once it is true, the next checkLaunchedFromHistory call closes this
	 * screen.
	 */
	private boolean shouldExit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		
		synchronized (LOCK) {
			// The alarm is removed as soon as the screen opens, before any dialog, and also when
			// the screen was launched from history; alarm_id defaults to 0 when the extra is
			// absent.
			AlarmUtils.removeAlarm(DisplayAlarm.this,
					bundle.getString("program_name"),
					bundle.getString("program_type"),
					bundle.getLong("program_startDate"),
					bundle.getInt("alarm_id", 0));
		}
		
		if (!checkLaunchedFromHistory()) {
			showDialog(DIALOG_ALARM);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// A restart means the user came back to an alarm screen that was already shown; onResume
		// then sees this flag and redirects.
		shouldExit = true;
	}
	
	private boolean checkLaunchedFromHistory() {
		boolean exited = false;
		// Either condition finishes this activity and starts ProgramsActivity with the NEW_TASK,
		// MULTIPLE_TASK and CLEAR_TOP flags; it returns true so that onCreate skips showing the
		// dialog.
		if (shouldExit || (getIntent().getFlags()&Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
			finish();
			Intent intent = new Intent();
			intent.setClass(DisplayAlarm.this, ProgramsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			exited = true;
		}
		return exited;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id)
		{
		case DIALOG_ALARM:
			AlertDialog.Builder b = new AlertDialog.Builder(DisplayAlarm.this);
			b.setTitle("Riasztás");
			
			// PROGRAM DATA
			LayoutInflater tli = LayoutInflater.from(this);
			View layout = tli.inflate(R.layout.activity_displayalarm, null);
			TextView alarm_programdate = (TextView) layout.findViewById(R.id.alarm_programdate);
			TextView alarm_programtitle = (TextView) layout.findViewById(R.id.alarm_programtitle);
			TextView alarm_programtype = (TextView) layout.findViewById(R.id.alarm_programtype);
			Bundle bundle = getIntent().getExtras();
			// The start time extra is in epoch milliseconds and is shown by SDF as year-month-day
			// hour:minute.
			alarm_programdate.setText(SDF.format((new Date(bundle.getLong("program_startDate")))));
			alarm_programtitle.setText(bundle.getString("program_name"));
			alarm_programtype.setText(bundle.getString("program_type"));
			
			b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					DisplayAlarm.this.finish();
				}
				
			});
			b.setView(layout);
			dialog = b.create();
			
			// Dismissing with Back or by touching outside the dialog also ends the activity, not
			// only the Ok button.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					DisplayAlarm.this.finish();
				}
			});
			
			break;
		
		default:
			dialog = super.onCreateDialog(id);
		}
		
		return dialog;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (checkLaunchedFromHistory()) return;
		
	}
	
}
