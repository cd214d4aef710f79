/*
 * Lists the saved reminders whose programmes have not yet started and lets the user delete one.
 * refreshList reloads AlarmsData from preferences and shows either the list or an empty-state
 * view. Tapping a row stores its event and opens a confirm dialog; its Yes button removes the
 * alarm through AlarmUtils and refreshes the list.
 */
package hu.normevel.alarms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevex.normevel.R;

import hu.normevel.utils.BannerUtils;
import hu.normevel.utils.CalendarUtils;
import hu.normevel.utils.MenuUtils;

import java.util.ArrayList;

public class AlarmsActivity extends Activity implements AdapterView.OnItemClickListener {
	private static final int DIALOG_DELETE_EVENT = 1;

	private AlarmsAdapter mAdapter;
	private ListView mListView;
	/**
	 * onItemClick sets this before the dialog is shown; the Yes handler reads it.
	 */
	CalendarUtils.NormeVelCalendarEvent mSelectedEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarms);

		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		// The list loads here and again after each deletion, but not on resume.
		refreshList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BannerUtils.setupBottomBanner(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuUtils.handleMenu(item.getItemId(), this) ? true : super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.alarms, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		BannerUtils.destroyBottomBanner(this);
	}

	private void refreshList() {
		AlarmsData alarms = new AlarmsData();
		// Loading drops alarms whose start has passed, so they disappear from the list even though
		// storage still holds them until the next save.
		alarms.loadFrom(getSharedPreferences("alarms", Activity.MODE_PRIVATE));

		if (mAdapter != null) {
			// The old adapter is emptied first so its rows don't linger when no new adapter
			// replaces it.
			mAdapter.clear();
		}
		ArrayList<CalendarUtils.NormeVelCalendarEvent> alarmList = alarms.getAlarms();
		if (alarmList == null) {
			Toast.makeText(getApplicationContext(), "Napló nem elérhető!", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			TextView emptyView = (TextView) findViewById(R.id.emptylist);

			// A non-empty list gets a fresh adapter; an empty one only swaps which view is
			// visible.
			if (alarmList.size() > 0) {
				mAdapter = new AlarmsAdapter(this, alarmList);
				mListView.setAdapter(mAdapter);
				emptyView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
		mSelectedEvent = mAdapter.getItem(position);
		// showDialog creates the dialog once and reuses it, so the Yes handler must read
		// mSelectedEvent when clicked rather than capture it.
		showDialog(DIALOG_DELETE_EVENT);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_DELETE_EVENT) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Riasztás törlése");
			b.setMessage("Biztosan törölni kívánja ezt a riasztást?");
			b.setPositiveButton("Igen", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// These are the stored event's fields, which match the intent createAlarm
					// built, so the pending broadcast is cancelled too.
					AlarmUtils.removeAlarm(AlarmsActivity.this, mSelectedEvent.title, mSelectedEvent.type, mSelectedEvent.date.getTime(), mSelectedEvent.id);
					refreshList();
				}
			});
			b.setNegativeButton("Mégse", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			return b.create();
		}

		return super.onCreateDialog(id);
	}

}
