/*
 * Drives the timetable SessionActivity under Robolectric. Before each test, three broadcasters and
 * thirteen sessions are stored, and each test sets the device clock through the activity's now
 * field. The tests check two-hour slots, day steps by buttons and swipes, row taps, long presses,
 * detail dialogs, stars and the drawer. rows renders the adapter as one comma-separated string of
 * titles, with "-" for header rows, so a whole list layout compares as a single string. Started
 * activities are read from the Robolectric shadow and cleared after opening, so next only returns
 * what a test action started.
 */
package at2.streamboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * The streamboy timetable, reached as the launcher opens it, on June 2016 days the tests store:
 * 9th, 10th and 11th with sessions, 12th without; "alpha" is the favourite broadcaster.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

	/**
	 * Each entry holds broadcaster, title and start minute, spread over 9 to 11 June 2016. Several
	 * starts lie near midnight, so slot and day crossings have sessions to show.
	 */
	private static final String[][] SESSIONS = {
			{ "gamma", "Gamma eve", "2016-06-09 22:15" }, { "gamma", "Gamma prev", "2016-06-09 18:45" },
			{ "alpha", "Alpha late", "2016-06-10 19:10" }, { "beta", "Beta late", "2016-06-10 19:45" },
			{ "alpha", "Alpha early", "2016-06-10 18:05" }, { "gamma", "Gamma talk", "2016-06-10 18:20" },
			{ "gamma", "Gamma next", "2016-06-10 20:30" }, { "beta", "Beta noon", "2016-06-10 14:00" },
			{ "beta", "Beta dawn", "2016-06-10 00:40" }, { "alpha", "Alpha next", "2016-06-11 18:30" },
			{ "beta", "Beta next", "2016-06-11 19:00" }, { "beta", "Beta morning", "2016-06-11 00:10" },
			{ "gamma", "Gamma late", "2016-06-11 22:30" } };
	/**
	 * These are the expected rows for 18:00 - 20:00 on 10 June. First comes a header, then
	 * favourite alpha's sessions by start (18:05, 19:10), then a second header, then the other
	 * broadcasters' sessions by start (gamma 18:20, beta 19:45).
	 */
	private static final String TIMETABLE = "-, Alpha early, Alpha late, -, Gamma talk, Beta late";

	private Intent started;
	private SessionActivity screen;
	private Intent intro;

	@Before
	public void storeDays() {
		// Launching MainActivity first fills MainActivity.db and yields the intent the timetable
		// is later built with. The test broadcasters and sessions are stored on top of that.
		started = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
		for (String name : new String[] { "alpha", "beta", "gamma" }) {
			MainActivity.db.createBroadcaster(new Broadcaster(name, "https://tv.example/" + name + "-live", null));
		}
		MainActivity.db.setFav("alpha", "true");
		for (String[] s : SESSIONS) {
			// Seconds are appended to each start. Every end is 23:59:00 on the start's day, since
			// substring(0, 11) keeps "yyyy-MM-dd " including the space.
			MainActivity.db.createSession(new Session(s[0], s[1], s[2] + ":00", s[2].substring(0, 11) + "23:59:00", null));
		}
	}

	/** Starts the timetable as the launcher did, with the device clock at when. */
	private void open(String when) throws Exception {
		ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, started);
		// now is set on the activity before setup runs, so the first slot comes from this time and
		// not from the real clock.
		controller.get().now = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when);
		screen = controller.setup().get();
		// Idling runs what setup queued before the first started activity is captured as intro;
		// the queue is then cleared for next().
		shadowOf(Looper.getMainLooper()).idle();
		intro = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).clearNextStartedActivities();
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.broadcaster_list);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The session titles the list's rows show, "-" for a header row. */
	private String rows() {
		ListAdapter adapter = list().getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView title = (TextView) adapter.getView(i, null, list()).findViewById(R.id.tv_Session);
			// A header row has no tv_Session view, and that is what turns it into "-". Titles are
			// trimmed so that surrounding whitespace in the row text does not count.
			rows.append(i == 0 ? "" : ", ").append(title == null ? "-" : title.getText().toString().trim());
		}
		return rows.toString();
	}

	private void press(String label) {
		ArrayList<View> found = new ArrayList<View>();
		// The search covers only the drawerL view and clicks only a Button, so a row title with
		// the same text is never clicked.
		screen.findViewById(R.id.drawerL).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	private void tapRow(ListView list, int position) {
		// Builds a fresh row view for the position and hands it to the list's item listener with
		// id 0, so the row does not need to be laid out first.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	private Intent next() {
		return shadowOf(screen).getNextStartedActivity();
	}

	/** A fast horizontal fling from (x, y) on view, finger moving right or left. */
	private void swipe(View view, float x, float y, boolean right) {
		// Example: a right swipe from (10, 40) sends DOWN at x=10, MOVE at 110 and 210, and UP at
		// 310, each 15 ms apart, which is 300 px in 45 ms.
		long t = SystemClock.uptimeMillis();
		float step = right ? 100 : -100;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, i == 3 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE, x + step * i, y, 0));
		}
	}

	private void swipeList(boolean right) {
		// A right swipe starts at x=10 and a left one at x=310, so both cover the same 10 to 310
		// stretch in opposite directions.
		swipe(list(), right ? 10 : 310, 40, right);
	}

	/** Swipe on the screen's content panel, starting on the date title. */
	private void swipePanel(boolean right) {
		View title = screen.findViewById(R.id.pageText);
		// The title's position is relative to its parent bar, so the bar's offset is added. The
		// touch lands 5 px into the title, halfway down, in the coordinates of the bar's parent.
		View bar = (View) title.getParent();
		swipe(screen.findViewById(R.id.drawerL), bar.getLeft() + title.getLeft() + 5,
				bar.getTop() + title.getTop() + title.getHeight() / 2, right);
	}

	private Dialog details(String title, String broadcaster) {
		// Only the latest dialog is checked. Its channelName view holds the session title and its
		// SessionName view holds the broadcaster, as the assertions expect.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, ((TextView) dialog.findViewById(R.id.channelName)).getText().toString());
		assertEquals(broadcaster, ((TextView) dialog.findViewById(R.id.SessionName)).getText().toString());
		return dialog;
	}

	@Test
	public void opensOnTheClockSlotWithFavouritesFirstEachSectionByStart() throws Exception {
		open("2016-06-10 18:40");
		// At 18:40, the slot is the two-hour block starting on an even hour that contains the
		// clock.
		assertEquals("18:00 - 20:00", text(R.id.timeText));
		assertEquals(TIMETABLE, rows());
	}

	@Test
	public void hourButtonsPickASlotAndTheEndButtonsCrossToTheNeighbourDays() throws Exception {
		open("2016-06-10 18:40");
		screen.findViewById(R.id.button14).performClick();
		assertEquals("14:00 - 16:00", text(R.id.timeText));
		// Beta noon (14:00) is not a favourite's session, so the two header rows come first with
		// nothing between them.
		assertEquals("-, -, Beta noon", rows());
		screen.findViewById(R.id.buttonleft).performClick();
		// From the 14:00 slot, the left end button jumps straight to the previous day's last slot,
		// 22:00 - 24:00. The right end button then goes to the next day's first slot.
		assertEquals("9.6.2016 22:00 - 24:00", text(R.id.pageText) + " " + text(R.id.timeText));
		assertEquals("-, -, Gamma eve", rows());
		screen.findViewById(R.id.buttonright).performClick();
		assertEquals("10.6.2016 00:00 - 02:00", text(R.id.pageText) + " " + text(R.id.timeText));
		assertEquals("-, -, Beta dawn", rows());
	}

	@Test
	public void swipesStepASlotAcrossMidnight() throws Exception {
		open("2016-06-10 00:40");
		// Opening at 00:40 on the 10th lands in 00:00 - 02:00, which holds Beta dawn (00:40).
		assertEquals("-, -, Beta dawn", rows());
		// A right swipe steps one slot back, here across midnight into the 9th's 22:00 slot with
		// Gamma eve; a left swipe steps one slot forward.
		swipeList(true);
		assertEquals("9.6.2016 22:00 - 24:00", text(R.id.pageText) + " " + text(R.id.timeText));
		assertEquals("-, -, Gamma eve", rows());
		swipeList(false);
		assertEquals("10.6.2016 00:00 - 02:00", text(R.id.pageText) + " " + text(R.id.timeText));
		assertEquals("-, -, Beta dawn", rows());
		swipeList(false);
		assertEquals("02:00 - 04:00", text(R.id.timeText));
		// The 02:00 - 04:00 slot has no sessions, leaving only the two headers.
		assertEquals("-, -", rows());
	}

	@Test
	public void timeAndDayControlsRebuildTheListAndARowTapAfterThemOpensTheRowsBroadcaster() throws Exception {
		open("2016-06-10 18:40");
		// Later and Earlier step the slot by two hours. The lists they produce have no header
		// rows, unlike the slot built on opening or by an hour button.
		press("Later");
		assertEquals("20:00 - 22:00", text(R.id.timeText));
		assertEquals("Gamma next", rows());
		press("Earlier");
		assertEquals("18:00 - 20:00", text(R.id.timeText));
		// After Earlier, the 18:00 slot is ordered by start alone with no favourite section:
		// 18:05, 18:20, 19:10, 19:45.
		assertEquals("Alpha early, Gamma talk, Alpha late, Beta late", rows());
		press("Later");
		// Pressing the 18 hour button brings back the sectioned layout of TIMETABLE.
		screen.findViewById(R.id.button18).performClick();
		assertEquals(TIMETABLE, rows());
		// Row 3 is the second header, so no activity starts. Row 5 is Beta late.
		tapRow(list(), 3);
		assertNull(next());
		tapRow(list(), 5);
		assertEquals("beta", next().getStringExtra("broadcaster"));
		press("Next");
		// Next keeps the 18:00 slot and moves to the 11th, where Alpha next (18:30) and Beta next
		// (19:00) fill the two sections.
		assertEquals("11.6.2016", text(R.id.pageText));
		assertEquals("-, Alpha next, -, Beta next", rows());
		tapRow(list(), 0);
		assertNull(next());
		tapRow(list(), 1);
		Intent page = next();
		assertEquals(BroadcasterActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("alpha", page.getStringExtra("broadcaster"));
		tapRow(list(), 3);
		assertEquals("beta", next().getStringExtra("broadcaster"));
		// Back returns to the 10th, with the same slot and its TIMETABLE rows.
		press("Back");
		assertEquals("10.6.2016", text(R.id.pageText));
		assertEquals(TIMETABLE, rows());
	}

	@Test
	public void longPressAfterARightSwipeShowsTheListsOwnRowAndNothingOnHeaders() throws Exception {
		open("2016-06-10 20:10");
		// The swipe starts on the panel's date title, not on the list. At 20:10 the slot is 20:00
		// - 22:00, and the right swipe steps back to 18:00, which shows TIMETABLE.
		swipePanel(true);
		assertEquals(TIMETABLE, rows());
		String[] titles = TIMETABLE.split(", ");
		for (int round = 0; round < 2; round++) {
			ListView list = list();
			for (int i = 0; i < list.getCount(); i++) {
				// setSelection followed by idle brings row i into view. getChildAt is offset by
				// the first visible position because the list only holds children for visible
				// rows.
				list.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				boolean header = titles[i].equals("-");
				// performLongClick must report handled for every session row and for no header.
				assertEquals(!header, list.getChildAt(i - list.getFirstVisiblePosition()).performLongClick());
				if (!header) {
					Dialog dialog = ShadowDialog.getLatestDialog();
					assertTrue(dialog.isShowing());
					assertEquals(titles[i], ((TextView) dialog.findViewById(R.id.SessionName)).getText().toString());
					dialog.dismiss();
				}
			}
			// A left swipe followed by a right swipe returns to the same slot. The second round
			// therefore checks that long presses still match their rows after the list is rebuilt.
			swipeList(false);
			swipeList(true);
		}
	}

	@Test
	public void tappingASessionShowsItsDetailsToShareOrWatchHeadersOpenNothing() throws Exception {
		open("2016-06-10 18:40");
		tapRow(list(), 0);
		tapRow(list(), 3);
		// Taps on the two header rows (0 and 3) open no dialog.
		assertNull(ShadowDialog.getLatestDialog());

		tapRow(list(), 4);
		Dialog dialog = details("Gamma talk", "gamma");
		dialog.findViewById(R.id.bt_share).performClick();
		// Sharing dismisses the dialog and starts a chooser that wraps an ACTION_SEND intent. Its
		// text names the title, the broadcaster and the stored start with seconds.
		assertFalse(dialog.isShowing());
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Hey streamboy, watch Gamma talk @ gamma on 2016-06-10 18:20:00",
				share.getStringExtra(Intent.EXTRA_TEXT));

		tapRow(list(), 2);
		// The watch button opens the broadcaster's stored URL with ACTION_VIEW.
		details("Alpha late", "alpha").findViewById(R.id.bt_twitch).performClick();
		Intent watch = next();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("https://tv.example/alpha-live", watch.getDataString());
	}

	@Test
	public void starMakesAReminderWithACalendarEventAndVibratesSecondTapTakesItBack() throws Exception {
		open("2016-06-10 18:40");
		// Row 4 is Gamma talk. This view is kept so its favo star can still be tapped later, after
		// the list has changed.
		View row = list().getAdapter().getView(4, null, list());
		row.findViewById(R.id.ImageView01).performClick();
		// ImageView01 is the unstarred icon. Tapping it vibrates for 25 ms, stores the star, and
		// makes favo visible on a freshly built row.
		assertEquals(25, shadowOf((Vibrator) screen.getSystemService(Vibrator.class)).getMilliseconds());
		assertEquals("Gamma talk", MainActivity.db.getAllFavSessions().get(0).getSessionName());
		assertEquals(1, MainActivity.db.getAllFavSessions().size());
		assertEquals(View.VISIBLE, list().getAdapter().getView(4, null, list()).findViewById(R.id.favo).getVisibility());
		Intent event = next();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("vnd.android.cursor.item/event", event.getType());
		assertEquals("Gamma talk @ gamma", event.getStringExtra("title"));
		// Month 5 in GregorianCalendar is June. Comparing in whole minutes ignores seconds and
		// milliseconds.
		assertEquals(new GregorianCalendar(2016, 5, 10, 18, 20).getTimeInMillis() / 60000,
				event.getLongExtra("beginTime", 0) / 60000);

		press("Reminders");
		// The started intent is fed to a real ErinnerungenActivity, whose list must hold just
		// Gamma talk.
		ErinnerungenActivity reminders = Robolectric.buildActivity(ErinnerungenActivity.class, next()).setup().get();
		ListView remindList = (ListView) reminders.findViewById(R.id.broadcaster_list);
		assertEquals(1, remindList.getCount());
		assertEquals("Gamma talk", ((TextView) remindList.getAdapter().getView(0, null, remindList)
				.findViewById(R.id.tv_Session)).getText().toString().trim());

		// Tapping favo on the kept row unstars the session, which leaves no favourites.
		row.findViewById(R.id.favo).performClick();
		assertTrue(MainActivity.db.getAllFavSessions().isEmpty());

		press("Later");
		// After Later, row 0 of the 20:00 slot is Gamma next, and starring it shows favo on the
		// rebuilt row.
		list().getAdapter().getView(0, null, list()).findViewById(R.id.ImageView01).performClick();
		assertEquals(View.VISIBLE, list().getAdapter().getView(0, null, list()).findViewById(R.id.favo).getVisibility());
	}

	@Test
	public void aDayWithoutSessionsStillLetsTheUserSwipeToOneAndTapIt() throws Exception {
		// The 12th has no sessions. A right swipe from 01:00 reaches the 11th's 22:00 slot, where
		// Gamma late (22:30) can be tapped.
		open("2016-06-12 01:00");
		swipeList(true);
		assertEquals("11.6.2016 22:00 - 24:00", text(R.id.pageText) + " " + text(R.id.timeText));
		assertEquals("-, -, Gamma late", rows());
		tapRow(list(), 2);
		details("Gamma late", "gamma");
	}

	@Test
	public void firstStartOpensTheIntroOnce() throws Exception {
		open("2016-06-10 18:40");
		assertEquals(FirstStepsActivity.class.getName(), intro.getComponent().getClassName());
		open("2016-06-10 18:40");
		// The second open builds a new activity, and this time no intro is started.
		assertNull(intro);
	}

	@Test
	public void drawerOpensAndItsEntriesLeadToRemindersSupportIntroAndRating() throws Exception {
		open("2016-06-10 18:40");
		DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
		View panel = screen.findViewById(R.id.whatYouWantInRightDrawer);
		assertFalse(drawer.isDrawerOpen(panel));
		press("Menu");
		// Steps the drawer animation by calling computeScroll and advancing the looper 16 ms per
		// round, for up to 100 rounds, until the panel counts as open.
		for (int i = 0; i < 100 && !drawer.isDrawerOpen(panel); i++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertTrue(drawer.isDrawerOpen(panel));

		ListView menu = (ListView) screen.findViewById(R.id.drawerList);
		// The menu rows in order: reminders, a mail chooser for support, the intro, and the store
		// page for rating.
		tapRow(menu, 0);
		assertEquals(ErinnerungenActivity.class.getName(), next().getComponent().getClassName());
		tapRow(menu, 1);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals("support@app-support.example", mail.getData().getSchemeSpecificPart());
		tapRow(menu, 2);
		assertEquals(FirstStepsActivity.class.getName(), next().getComponent().getClassName());
		tapRow(menu, 3);
		assertEquals("market://details?id=at2.streamboy", next().getDataString());
	}

	@Test
	public void remindersOpensTheRemindersAndChannelsReplacesTheTimetable() throws Exception {
		open("2016-06-10 18:40");
		press("Reminders");
		assertEquals(ErinnerungenActivity.class.getName(), next().getComponent().getClassName());
		// Reminders leaves the timetable running, while Channels finishes it.
		assertFalse(screen.isFinishing());
		press("Channels");
		assertEquals(ChannelActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
