package hu.normevel;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevex.normevel.R;

import hu.normevel.programs.ProgramsActivity;
import hu.normevel.programs.SelectedChannelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TvGuideServer;

/**
 * The app's start under Robolectric, its host here: `mvn -B test -Dtest=StartApp`. It launches
 * ProgramsActivity against the TV guide stand-in, prints the channel list, opens the first channel
 * and prints its programmes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TvGuideServer guide = new TvGuideServer();
		guide.useAsProxy();
		ListView list = (ListView) Robolectric.buildActivity(ProgramsActivity.class).setup().get().findViewById(R.id.listview);

		System.out.println("Channels:");
		print(list, R.id.channel_name);
		list.performItemClick(null, 0, 0);
		Waits.until(() -> list.getAdapter() instanceof SelectedChannelAdapter);
		System.out.println("Programmes of the first channel today:");
		print(list, R.id.program_time, R.id.program_label, R.id.program_type_n);
		guide.stop();
	}

	private static void print(ListView list, int... ids) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder line = new StringBuilder("  ");
			for (int id : ids) {
				line.append(((TextView) row.findViewById(id)).getText()).append("  ");
			}
			System.out.println(line);
		}
	}
}
