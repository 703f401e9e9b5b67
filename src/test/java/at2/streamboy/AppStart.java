/*
 * Starts one app's launcher under Robolectric, follows the intent it records to the timetable
 * screen, and prints that screen's page and time texts and then every list row. Output is muted
 * while the screens are created and restored before printing. The screen's public field now is set
 * from -Dclock between building and setup, so onCreate already sees it.
 */
package at2.streamboy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

/**
 * Starts one app on the host, as its launcher does, and prints what its timetable shows. Not part
 * of the test run: see README for the command (-Dapp=streamboy|streambuddy, -Dclock="yyyy-MM-dd HH:mm").
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Any value other than exactly "streambuddy", or none at all, runs streamboy.
		boolean buddy = "streambuddy".equals(System.getProperty("app", "streamboy"));
		String clock = System.getProperty("clock", "");
		PrintStream out = System.out;
		// the app's own debug printing and unclosed-cursor warnings stay out of the picture
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		// System.out already points at the null stream here, so standard error is muted as well.
		System.setErr(System.out);
		Class<? extends Activity> app = buddy ? de.lanvelix.MainActivity.class : MainActivity.class;
		// setup() drives the launcher through onCreate, which starts the timetable; Robolectric
		// records that intent instead of launching it.
		Activity launcher = Robolectric.buildActivity(app).setup().get();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		// The recorded intent is passed to buildActivity so the screen sees its extras through
		// getIntent.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
		Activity screen = controller.get();
		if (!clock.isEmpty()) {
			// getField finds only public fields, so a screen without now throws
			// NoSuchFieldException.
			screen.getClass().getField("now").set(screen, new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(clock));
		}
		controller.setup();
		System.setOut(out);

		out.println(launcher.getTitle() + ": " + text(screen.findViewById(R.id.pageText)) + ", "
				+ text(screen.findViewById(R.id.timeText)));
		ListView list = (ListView) screen.findViewById(R.id.broadcaster_list);
		ListAdapter adapter = list.getAdapter();
		// getView with a null convertView inflates a fresh row for each position.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			out.println("  " + text(adapter.getView(i, null, list)));
		}
	}

	/** The texts a view shows, joined with " | ". */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().trim();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String child = text(group.getChildAt(i));
				if (!child.isEmpty()) {
					// Empty child texts are skipped, so children showing "alpha", "" and "18:00"
					// give "alpha | 18:00".
					texts.append(texts.length() == 0 ? "" : " | ").append(child);
				}
			}
		}
		return texts.toString();
	}
}
