/*
 * Tests the channel list and holds the helpers the other screen tests import. launch runs the
 * launcher so MainActivity.db exists before caster and session store rows. open builds a screen
 * from an intent, setting its public now before setup. click, tap and swipe drive input and idle
 * the main looper so posted work has run, and rows and where turn lists and started intents into
 * strings for the asserts.
 */
package at2.streamboy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

	/** The test day's clock; sessions stored by the tests lie on 2016-06-20 and 2016-06-21. */
	static final String NOW = "2016-06-21 12:00";

	/** The intent the launcher started. */
	static Intent start;

	/** Runs the launcher as on a device: database, typefaces and schedule. */
	static void launch() {
		// setup runs onCreate, which opens the database, stores the schedule and starts the
		// timetable; Robolectric records that intent instead of launching it.
		start = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
	}

	/** The timetable the launcher opens, at `now`, its first-run intro intent dropped. */
	static SessionActivity timetable(String now) throws Exception {
		SessionActivity s = open(start, now);
		// Without this, the intro intent would be the next started activity and would hide what a
		// later click starts.
		shadowOf(s).clearNextStartedActivities();
		return s;
	}

	/** Opens the screen an intent names, its clock `now` (if the screen has one and now is given). */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent, String now) throws Exception {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		if (now != null) {
			// now must be set before setup, as setup runs onCreate; the text must have the form
			// "yyyy-MM-dd HH:mm".
			c.get().getClass().getField("now").set(c.get(), new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(now));
		}
		// Unchecked: if T does not match the class the intent names, the cast fails in the caller.
		return (T) c.setup().get();
	}

	static ChannelActivity channels() throws Exception {
		return open(click(timetable(NOW), "Channels", 0), null);
	}

	/** Clicks the n-th button showing `label`; returns the intent it started (or null). */
	static Intent click(Activity a, String label, int n) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// The text search can also find non-button views showing the label, so only buttons are
		// kept and n counts buttons in view-tree order.
		found.removeIf(v -> !(v instanceof Button));
		found.get(n).performClick();
		// Idling runs what the click posted to the main thread before the started intent is read.
		shadowOf(getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps row `pos` of the screen's list; returns the intent it started (or null). */
	static Intent tap(Activity a, int pos) {
		ListView list = a.findViewById(R.id.broadcaster_list);
		list.performItemClick(row(a, pos), pos, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The view the list shows for row `pos` (a visible row). */
	static View row(Activity a, int pos) {
		// Idling lets the list lay out its rows after its adapter has changed.
		shadowOf(getMainLooper()).idle();
		ListView list = a.findViewById(R.id.broadcaster_list);
		// getChildAt counts visible children only, so a row scrolled out of view gives null.
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** The list's rows: a broadcaster's name, a session's title. */
	static List<String> rows(Activity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.broadcaster_list)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Anything that is not a Session is read as a Broadcaster; the channel list's last row
			// is expected to read as "".
			rows.add(item instanceof Session ? ((Session) item).getSessionName() : ((Broadcaster) item).getName());
		}
		return rows;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A fast horizontal fling through the window, started on the middle of `under`. */
	static void swipe(View under, boolean leftToRight) {
		int[] at = new int[2];
		under.getLocationInWindow(at);
		// Each step is 75 px, so down at x, move at x±75 and up at x±150 over 40 ms: 150 px at
		// about 3750 px/s with no vertical motion, past OnSwipeTouchListener's 100 px and 100 px/s
		// thresholds.
		float x = at[0] + under.getWidth() / 2f, y = at[1] + under.getHeight() / 2f, d = leftToRight ? 75 : -75;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			// Dispatching from the root view routes the event through the window, so it reaches
			// whichever listener lies under that point.
			under.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x + d * i, y, 0));
		}
		shadowOf(getMainLooper()).idle();
	}

	static void caster(String name, String image) {
		MainActivity.db.createBroadcaster(new Broadcaster(name, "http://www.twitch.tv/" + name, image));
	}

	/** Stores a session from `start` ("yyyy-MM-dd HH:mm") to 23:59 that day. */
	static Session session(String name, String title, String start, String image) {
		// For "2016-06-20 18:00", start becomes "2016-06-20 18:00:00" and end "2016-06-20
		// 23:59:00"; substring(0, 11) keeps the date and its trailing space.
		Session s = new Session(name, title, start + ":00", start.substring(0, 11) + "23:59:00", image);
		MainActivity.db.createSession(s);
		return s;
	}

	/** Where an intent leads: a screen's class, else the mail scheme of a chooser, else its data. */
	static String where(Intent i) {
		if (i == null) {
			return null;
		}
		if (i.getComponent() != null) {
			// A class in the app's package has a short name like ".ChannelActivity"; dropping the
			// dots gives "ChannelActivity".
			return i.getComponent().getShortClassName().replace(".", "");
		}
		if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
			Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
			// A chooser reads as its inner action and scheme, as in "android.intent.action.SENDTO
			// mailto".
			return inner.getAction() + " " + inner.getData().getScheme();
		}
		return i.getAction() + " " + i.getData();
	}

	static boolean drawerOpen(Activity a) {
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// Sixty 16 ms frames, about one second, step the drawer's open or close animation to its
		// end before its state is read.
		for (int i = 0; i < 60; i++) {
			drawer.computeScroll();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return drawer.isDrawerOpen(a.findViewById(R.id.whatYouWantInRightDrawer));
	}

	@Test
	public void listsChannelsByNameThenMissingRowAndRowsOpenPageOrSupportMail() throws Exception {
		launch();
		caster("bravo", null);
		caster("alpha", null);
		ChannelActivity a = channels();
		List<String> expected = new ArrayList<String>();
		for (Broadcaster b : MainActivity.db.getAllBroadcasters()) {
			expected.add(b.getName());
		}
		// The TreeSet sorts by name and drops duplicates, matching the list's order; any
		// broadcasters the schedule stored are included.
		expected = new ArrayList<String>(new TreeSet<String>(expected));
		// One extra row with an empty name follows the channels.
		expected.add("");
		assertEquals("alpha", expected.get(0));
		assertEquals(expected, rows(a));

		// The last row starts a mail chooser.
		Intent mail = tap(a, expected.size() - 1);
		assertEquals(Intent.ACTION_SENDTO + " mailto", where(mail));

		// Row 1, right after alpha, is expected to open bravo's page with the name in the extra
		// "broadcaster".
		Intent page = tap(a, 1);
		assertEquals("BroadcasterActivity", where(page));
		assertEquals("bravo", page.getStringExtra("broadcaster"));
	}

	@Test
	public void starMarksAndUnmarksTheChannelAndVibrates() throws Exception {
		launch();
		caster("alpha", null);
		ChannelActivity a = channels();
		View row = row(a, 0);
		View on = row.findViewById(R.id.favo), off = row.findViewById(R.id.ImageView01);
		Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		for (boolean fav : new boolean[] {true, false}) {
			// Idling a second first lets the previous click's vibration end, so isVibrating is
			// false before this click.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertFalse(shadowOf(vibrator).isVibrating());
			(fav ? off : on).performClick();
			assertTrue(shadowOf(vibrator).isVibrating());
			assertEquals(fav, MainActivity.db.getBroadcasterByName("alpha").getFav());
			assertEquals(fav, on.getVisibility() == View.VISIBLE);
			assertEquals(!fav, off.getVisibility() == View.VISIBLE);
			ListView list = a.findViewById(R.id.broadcaster_list);
			// A fresh getView shows the adapter's data holds the mark, not only the clicked row's
			// views.
			assertEquals(fav, list.getAdapter().getView(0, null, list).findViewById(R.id.favo).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void switchAndSwipesToggleFavouriteAndAllChannels() throws Exception {
		launch();
		caster("alpha", null);
		caster("bravo", null);
		// setFav takes the flag as the string "true".
		MainActivity.db.setFav("bravo", "true");
		ChannelActivity a = channels();
		List<String> all = rows(a);
		click(a, "Switch", 0);
		assertEquals("favourite channels", text(a, R.id.pageText));
		assertEquals(Arrays.asList("bravo"), rows(a));
		click(a, "Switch", 0);
		assertEquals("all channels", text(a, R.id.pageText));
		assertEquals(all, rows(a));
		// i 0 and 1 swipe the list, 2 and 3 the title, alternating direction; each swipe flips
		// between all and favourite channels whatever its direction.
		for (int i = 0; i < 4; i++) {
			View under = a.findViewById(i < 2 ? R.id.broadcaster_list : R.id.pageText);
			swipe(under, i % 2 == 0);
			assertEquals("favourite channels", text(a, R.id.pageText));
			assertEquals(Arrays.asList("bravo"), rows(a));
			swipe(under, i % 2 == 0);
			assertEquals("all channels", text(a, R.id.pageText));
			assertEquals(all, rows(a));
		}
	}

	@Test
	public void bothStreamsButtonsOpenTheTimetableAndCloseTheChannels() throws Exception {
		launch();
		for (int n = 0; n < 2; n++) {
			// A fresh channel screen each time, as clicking Streams finishes it; n picks the first
			// or the second Streams button.
			ChannelActivity a = channels();
			assertEquals("SessionActivity", where(click(a, "Streams", n)));
			assertTrue(a.isFinishing());
		}
	}

	/** Drawer entries and bottom buttons of channels, a broadcaster page and reminders (each button on a fresh screen). */
	@Test
	public void drawerAndBottomBarsOpenWhatTheirLabelsSay() throws Exception {
		launch();
		caster("alpha", null);
		String[] drawer = {"Reminders", "Support", "First steps", "Rate us"};
		String[] wanted = {"ErinnerungenActivity", Intent.ACTION_SENDTO + " mailto", "FirstStepsActivity",
				Intent.ACTION_VIEW + " market://details?id=at2.streamboy"};
		for (int screen = 0; screen < 3; screen++) {
			Activity a = screen(screen);
			// The drawer's order need not match the array; pos maps each entry's label to its
			// expected target.
			for (int i = 0; i < drawer.length; i++) {
				click(a, "Menu", 0);
				assertTrue(drawerOpen(a));
				ListView list = a.findViewById(R.id.drawerList);
				int pos = Arrays.asList(drawer).indexOf(list.getAdapter().getItem(i));
				list.performItemClick(null, i, 0);
				// On reminders, its own Reminders entry starts nothing and closes the drawer.
				if (screen == 2 && pos == 0) {
					assertNull(shadowOf(a).getNextStartedActivity());
					assertFalse(drawerOpen(a));
				} else {
					assertEquals(wanted[pos], where(shadowOf(a).getNextStartedActivity()));
				}
			}
			String[] buttons = {"Streams", "Channels", "Reminders"};
			String[] opens = {"SessionActivity", "ChannelActivity", "ErinnerungenActivity"};
			for (int i = 0; i < 3; i++) {
				a = screen(screen);
				ArrayList<View> found = new ArrayList<View>();
				a.findViewById(R.id.navBar).findViewsWithText(found, buttons[i], View.FIND_VIEWS_WITH_TEXT);
				// A screen without that bottom button is skipped.
				if (found.isEmpty()) {
					continue;
				}
				found.get(0).performClick();
				boolean here = a.getClass().getSimpleName().equals(opens[i]);
				// The button for the screen already shown starts nothing; Streams and Channels are
				// expected to finish the screen everywhere except on the broadcaster page.
				assertEquals(here ? null : opens[i], where(shadowOf(a).getNextStartedActivity()));
				assertEquals(screen != 1 && i < 2, a.isFinishing());
			}
		}
	}

	/** 0: channels, 1: alpha's page, 2: reminders, each reached from the timetable. */
	static Activity screen(int n) throws Exception {
		if (n == 2) {
			return open(click(timetable(NOW), "Reminders", 0), NOW);
		}
		ChannelActivity channels = channels();
		// Alpha's page is channel row 0, opened at NOW.
		return n == 0 ? channels : open(tap(channels, 0), NOW);
	}
}
