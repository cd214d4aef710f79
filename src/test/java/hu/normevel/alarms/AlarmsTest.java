/*
 * Robolectric tests of alarms. They cover setting an alarm from a programme row through its
 * dialog, scheduling with AlarmManager, listing in AlarmsActivity and firing through AlarmReceiver
 * and DisplayAlarm. They also test storage in the "alarms" preferences, dropping of past alarms,
 * id numbering, removal that must match all four fields, cancelling on delete, and a launch from
 * history.
 */
package hu.normevel.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.programs.ProgramsActivity;
import hu.normevel.programs.SelectedChannelAdapter;
import hu.normevel.tv.TVChannelItem;
import hu.normevel.tv.TVProgs;
import hu.normevel.tv.TVProgsUtil;
import hu.normevel.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.TvGuideServer;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the system AlarmManager, used to read and fire the scheduled alarms.
	 */
	private final ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	private static final long HOUR = 3600 * 1000L;

	/**
	 * The same preferences file that AlarmsData reads and saves in these tests.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences("alarms", Activity.MODE_PRIVATE);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void anAlarmIsSetFromARowListedFiredAndGone() throws Exception {
		// tomorrow's programmes, so that each still lies ahead
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Only the hour is cleared here; the minutes and seconds of the current time stay in the
		// date that getTVProgs receives.
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		// The guide requests go to TvGuideServer only for this fetch; it is stopped before the
		// screens are built.
		TvGuideServer guide = new TvGuideServer();
		guide.useAsProxy();
		TVProgs progs = TVProgsUtil.getInstance().getTVProgs(1, tomorrow.getTime());
		guide.stop();

		ProgramsActivity programs = Robolectric.buildActivity(ProgramsActivity.class).setup().get();
		ListView list = (ListView) programs.findViewById(R.id.listview);
		// The adapter is built directly with the fetched programmes, so no background fetch is
		// involved.
		SelectedChannelAdapter adapter = new SelectedChannelAdapter(programs, TVProgsUtil.getChannelDef(1), progs, programs);
		TVChannelItem item = adapter.getItem(3);
		// Clicking row 3's share_layout is expected to open the new-alarm dialog that is checked
		// next.
		adapter.getView(3, null, list).findViewById(R.id.share_layout).performClick();

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Új riasztás", shadowOf(dialog).getTitle().toString());
		((Spinner) dialog.findViewById(R.id.alarm_spinner)).setSelection(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper by the dialog's button.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.getNextScheduledAlarm();
		assertEquals(item.getStartDate().getTime() - 45 * 60 * 1000, alarm.getTriggerAtMs());

		// A fresh AlarmsActivity reads the stored alarm, so the list holds one row with the
		// programme's title.
		ListView alarms = (ListView) Robolectric.buildActivity(AlarmsActivity.class).setup().get().findViewById(R.id.listview);
		assertEquals(1, alarms.getAdapter().getCount());
		assertEquals("Vadászat", text(alarms.getAdapter().getView(0, null, alarms), R.id.alarm_programtitle));

		// Fires the alarm by handing the PendingIntent's saved intent to AlarmReceiver, which is
		// expected to start DisplayAlarm with the programme's details.
		new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Intent display = shadowOf(app).getNextStartedActivity();
		Robolectric.buildActivity(DisplayAlarm.class, display).setup();
		View shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Vadászat", text(shown, R.id.alarm_programtitle));
		assertEquals("film", text(shown, R.id.alarm_programtype));
		assertTrue(text(shown, R.id.alarm_programdate).endsWith(" 21:00"));

		// After firing, the alarm no longer appears, and the empty-list view is shown instead.
		Activity emptied = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
		assertEquals(View.VISIBLE, emptied.findViewById(R.id.emptylist).getVisibility());
	}

	@Test
	public void alarmsWhoseStartHasPassedAreDroppedOnLoad() {
		AlarmsData data = new AlarmsData();
		data.loadFrom(prefs());
		// One alarm an hour in the past and one an hour ahead; after the save and reload only the
		// future one remains.
		data.addAlarm(new CalendarUtils.NormeVelCalendarEvent("Múlt", "film", new Date(System.currentTimeMillis() - HOUR), 0));
		data.addAlarm(new CalendarUtils.NormeVelCalendarEvent("Jövő", "film", new Date(System.currentTimeMillis() + HOUR), 0));
		data.save(prefs());

		AlarmsData loaded = new AlarmsData();
		loaded.loadFrom(prefs());
		assertEquals(1, loaded.getAlarms().size());
		assertEquals("Jövő", loaded.getAlarms().get(0).title);
	}

	@Test
	public void idsCountUpAcrossSavesAndMatchTheBroadcastsRequestCode() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Date start = new Date(System.currentTimeMillis() + 5 * HOUR);
		// Two alarms created in a row are expected to get ids 1 and 2, while getLastAlarmId reads
		// 3.
		AlarmUtils.createAlarm(activity, "Első", "film", start, 10);
		AlarmUtils.createAlarm(activity, "Második", "film", start, 10);

		AlarmsData loaded = new AlarmsData();
		loaded.loadFrom(prefs());
		assertEquals(1, loaded.getAlarms().get(0).id);
		assertEquals(2, loaded.getAlarms().get(1).id);
		assertEquals(3, loaded.getLastAlarmId());
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// Each broadcast's request code equals the alarm_id extra, so each alarm has its own
			// PendingIntent.
			assertEquals(shadowOf(alarm.operation).getRequestCode(), intent.getIntExtra("alarm_id", -1));
		}
	}

	@Test
	public void removeAlarmRemovesOnlyAnEntryMatchingAllFourFields() {
		Date start = new Date(System.currentTimeMillis() + HOUR);
		AlarmsData data = new AlarmsData();
		data.addAlarm(new CalendarUtils.NormeVelCalendarEvent("Cím", "film", start, 0));
		int id = data.getAlarms().get(0).id;
		// Each of these four calls differs from the stored alarm in one field (type, start by 1
		// ms, id, title), so none of them removes it.
		data.removeAlarm("Cím", "sorozat", start.getTime(), id);
		data.removeAlarm("Cím", "film", start.getTime() + 1, id);
		data.removeAlarm("Cím", "film", start.getTime(), id + 1);
		data.removeAlarm("Más", "film", start.getTime(), id);
		assertEquals(1, data.getAlarms().size());
		data.removeAlarm("Cím", "film", start.getTime(), id);
		assertEquals(0, data.getAlarms().size());
	}

	@Test
	public void deletingFromTheListCancelsTheScheduledBroadcast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlarmUtils.createAlarm(activity, "Törlendő", "film", new Date(System.currentTimeMillis() + 5 * HOUR), 20);
		assertEquals(1, alarmManager.getScheduledAlarms().size());

		ActivityController<AlarmsActivity> controller = Robolectric.buildActivity(AlarmsActivity.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.listview);
		// Clicking the only row asks for confirmation, and accepting it is expected to cancel the
		// scheduled broadcast and empty the list.
		list.performItemClick(null, 0, 0);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Riasztás törlése", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, alarmManager.getScheduledAlarms().size());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.emptylist).getVisibility());
	}

	@Test
	public void aLaunchFromHistoryOpensTheProgrammes() {
		Intent old = new Intent(app, DisplayAlarm.class).putExtra("program_name", "Régi").putExtra("program_type", "film").putExtra("program_startDate", 0L);
		// A launch from history is expected to finish at once, show no dialog and open
		// ProgramsActivity instead.
		old.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		DisplayAlarm display = Robolectric.buildActivity(DisplayAlarm.class, old).setup().get();
		assertTrue(display.isFinishing());
		assertEquals(ProgramsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
