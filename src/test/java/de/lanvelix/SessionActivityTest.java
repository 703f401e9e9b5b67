/*
 * Tests the timetable screen against fixed data, at a chosen time. timetable() runs the launcher
 * and stores two broadcasters and eight sessions in its database. open() then builds the started
 * screen with its public now field set by reflection before setup. The helpers read the list as a
 * comma-joined string, find texts, press buttons by label and synthesize finger swipes. shows()
 * asserts the day label, the two-hour slot and the list together.
 */
package de.lanvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import at2.streamboy.R;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

	/** June 2016, day and hour given, at :20 local time. */
	static Date at(int day, int hour) {
		// Year is counted from 1900 and month from zero, so at(7, 18) is 7 June 2016 18:20.
		return new Date(116, 5, day, hour, 20);
	}

	/**
	 * Runs the launcher, stores the test data (alpha a favourite) with its helper and opens the
	 * timetable it started at the given time.
	 */
	static SessionActivity timetable(Date now) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DatabaseHelper db = MainActivity.db;
		for (String b : new String[] {"alpha", "bravo"}) {
			db.createBroadcaster(new Broadcaster(b, "http://www.twitch.tv/" + b, ""));
		}
		// Alpha is the favourite, so the expected lists put its sessions before bravo's.
		db.setFav("alpha", "true");
		// Rows are stored out of start order; at 18:00 the screen must still list Bravo show
		// (18:10) before Late bravo (19:50).
		String[][] sessions = {{"bravo", "Late bravo", "07 19:50"}, {"alpha", "Alpha show", "07 18:40"},
				{"bravo", "Bravo show", "07 18:10"}, {"alpha", "Night owl", "07 23:00"},
				{"bravo", "Early bird", "08 00:30"}, {"bravo", "Bravo next", "08 18:20"},
				{"alpha", "Alpha next", "08 18:50"}, {"bravo", "Last call", "08 22:15"}};
		for (String[] s : sessions) {
			// For "07 19:50" the start is "2016-06-07 19:50:00" and the end is "2016-06-07
			// 23:59:00", so every session ends at 23:59 of its start day.
			db.createSession(new Session(s[0], s[1], "2016-06-" + s[2] + ":00", "2016-06-" + s[2].substring(0, 3) + "23:59:00", ""));
		}
		return open(main, SessionActivity.class, now);
	}

	/** Opens the screen the given one started last, with now set first when given. */
	static <T extends Activity> T open(Activity from, Class<T> type, Date now) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, started);
		try {
			if (now != null) {
				// Setting now before setup means the screen's creation sees the chosen time. A
				// missing public field named now ends in an AssertionError.
				type.getField("now").set(controller.get(), now);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return controller.setup().get();
	}

	/** The shown list's sessions' titles (headers as null) or broadcasters' names, rows rendered. */
	static String list(Activity a) {
		ListView list = a.findViewById(R.id.broadcaster_list);
		ListAdapter adapter = list.getAdapter();
		// Every row is rendered and must give a view. String.valueOf turns a null name into
		// "null", which is how headers appear in the expected strings.
		return IntStream.range(0, adapter.getCount()).mapToObj(i -> {
			assertNotNull(adapter.getView(i, null, list));
			Object item = adapter.getItem(i);
			return item instanceof Session ? ((Session) item).getSessionName() : ((Broadcaster) item).getName();
		}).map(String::valueOf).collect(Collectors.joining(","));
	}

	/** The text of the TextView id inside a screen, dialog or row. */
	static String text(Object in, int id) {
		// A view is searched directly; a dialog or an activity is searched through its window's
		// decor view.
		View root = in instanceof View ? (View) in : (in instanceof Dialog ? ((Dialog) in).getWindow()
				: ((Activity) in).getWindow()).getDecorView();
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the button showing label, as a finger would. */
	static void press(Activity a, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches any view whose text contains the label, ignoring case. The
		// loop therefore needs a Button with exactly that text, so a date label in a TextView is
		// not clicked.
		a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
				assertTrue(v.performClick());
				return;
			}
		}
		fail("no button " + label);
	}

	/**
	 * A fast horizontal fling by dx pixels on target (positive: finger moves left to right), the
	 * finger landing on the edge of the view under it where the move starts.
	 */
	static void swipe(View target, View under, int dx) {
		int[] t0 = new int[2], u0 = new int[2];
		target.getLocationInWindow(t0);
		under.getLocationInWindow(u0);
		// x is under's offset within target, plus one pixel inside its left edge for a rightward
		// move or its right edge for a leftward one. y is under's vertical middle.
		float x = u0[0] - t0[0] + (dx > 0 ? 1 : under.getWidth() - 1), y = u0[1] - t0[1] + under.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Down, two moves and up are sent 15 ms apart, covering dx in 45 ms. For 300 px that
			// is about 6700 px/s, a fast fling.
			target.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, action, x + dx * i / 3f, y, 0));
		}
		// Runs work the gesture posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A swipe on the timetable's list, or beside it on its title. */
	static void swipe(Activity a, boolean onList, int dx) {
		View list = a.findViewById(R.id.broadcaster_list);
		// The off-list swipe goes to drawerL but starts at the edge of pageText.
		swipe(onList ? list : a.findViewById(R.id.drawerL), onList ? list : a.findViewById(R.id.pageText), dx);
	}

	static void shows(SessionActivity a, String day, String slot, String list) {
		assertEquals(day, text(a, R.id.pageText));
		assertEquals(slot, text(a, R.id.timeText));
		assertEquals(list, list(a));
	}

	static void click(ListView list, int position) {
		// Passes a null view and id 0, so the listener can act only on the position.
		list.performItemClick(null, position, 0);
	}

	@Test
	public void listsTheSlotsSessionsFavouriteBroadcastersFirst() {
		SessionActivity a = timetable(at(7, 18));
		// At 18:20 on the 7th the slot is 18:00 - 20:00. A null header leads each broadcaster's
		// group, and row 3 is Bravo show.
		shows(a, "today", "18:00 - 20:00", "null,Alpha show,null,Bravo show,Late bravo");
		View row = ((ListView) a.findViewById(R.id.broadcaster_list)).getAdapter().getView(3, null, null);
		assertEquals("18:10", text(row, R.id.tv_start));
		// The broadcaster text carries a trailing space.
		assertEquals("bravo ", text(row, R.id.tv_broadcaster));
	}

	@Test
	public void hourAndDayButtonsSwipesAndArrowsMoveSlotAndDay() {
		SessionActivity a = timetable(at(7, 18));
		ListView list = a.findViewById(R.id.broadcaster_list);
		a.findViewById(R.id.button22).performClick();
		// A broadcaster with no session in the slot still shows its header: bravo's here is the
		// last null.
		shows(a, "today", "22:00 - 24:00", "null,Night owl,null");
		// A leftward swipe on the list moves on a slot and crosses midnight. The day label changes
		// from "today" to a date.
		swipe(a, true, -300);
		shows(a, "8.6.2016", "00:00 - 02:00", "null,null,Early bird");
		swipe(a, false, 300);
		shows(a, "7.6.2016", "22:00 - 24:00", "null,Night owl,null");
		swipe(a, false, -300);
		shows(a, "8.6.2016", "00:00 - 02:00", "null,null,Early bird");
		swipe(a, true, 300);
		shows(a, "7.6.2016", "22:00 - 24:00", "null,Night owl,null");
		press(a, "8.6.2016");
		shows(a, "8.6.2016", "00:00 - 02:00", "null,null,Early bird");
		press(a, "7.6.2016");
		shows(a, "7.6.2016", "22:00 - 24:00", "null,Night owl,null");
		press(a, "Later");
		// After Later or Earlier the expected list has no headers.
		shows(a, "8.6.2016", "00:00 - 02:00", "Early bird");
		press(a, "Earlier");
		shows(a, "7.6.2016", "22:00 - 24:00", "Night owl");
		a.findViewById(R.id.button18).performClick();
		// Position 2 is bravo's header and starts nothing; position 4, Late bravo, starts
		// BroadcasterActivity for bravo.
		click(list, 2);
		assertNull(shadowOf(a).getNextStartedActivity());
		click(list, 4);
		assertEquals("bravo", open(a, BroadcasterActivity.class, null).broadcaster);
		// Next keeps the 18:00 slot and moves to the 8th; Back returns to the 7th.
		press(a, "Next");
		shows(a, "8.6.2016", "18:00 - 20:00", "null,Alpha next,null,Bravo next");
		click(list, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
		click(list, 3);
		assertEquals("bravo", open(a, BroadcasterActivity.class, null).broadcaster);
		press(a, "Back");
		shows(a, "7.6.2016", "18:00 - 20:00", "null,Alpha show,null,Bravo show,Late bravo");
	}

	@Test
	public void tappedSessionShowsDetailsSharesAndOpensTheChannel() {
		SessionActivity a = timetable(at(7, 18));
		ListView list = a.findViewById(R.id.broadcaster_list);
		// Tapping Late bravo shows a dialog whose channelName holds the title and whose
		// SessionName holds the broadcaster.
		click(list, 4);
		Dialog details = ShadowDialog.getLatestDialog();
		assertEquals("Late bravo", text(details, R.id.channelName));
		assertEquals("bravo", text(details, R.id.SessionName));
		details.findViewById(R.id.bt_share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share text is built from title, broadcaster and the stored start string.
		assertEquals("Hey streambuddy, watch Late bravo @ bravo on 2016-06-07 19:50:00",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// Position 1 is Alpha show; its dialog's button opens alpha's stored URL.
		click(list, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_twitch).performClick();
		Intent watch = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("http://www.twitch.tv/alpha", watch.getDataString());
	}

	@Test
	public void starMakesAReminderAndOpensTheEventEditor() {
		SessionActivity a = timetable(at(7, 18));
		View row = ((ListView) a.findViewById(R.id.broadcaster_list)).getAdapter().getView(3, null, null);
		// Starring row 3, Bravo show, must mark both that row and a freshly rendered one, store it
		// as a favourite and start an event editor.
		row.findViewById(R.id.ImageView01).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.favo).getVisibility());
		ListAdapter shown = ((ListView) a.findViewById(R.id.broadcaster_list)).getAdapter();
		assertEquals(View.VISIBLE, shown.getView(3, null, null).findViewById(R.id.favo).getVisibility());
		assertEquals("Bravo show", MainActivity.db.getAllFavSessions().get(0).getSessionName());
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals("Bravo show @ bravo", edit.getStringExtra("title"));
		// Compared in whole minutes, so seconds and milliseconds of beginTime do not matter.
		assertEquals(new Date(116, 5, 7, 18, 10).getTime() / 60000, edit.getLongExtra("beginTime", 0) / 60000);
		// Two slots later the first row must take a star as well.
		press(a, "Later");
		press(a, "Later");
		shown = ((ListView) a.findViewById(R.id.broadcaster_list)).getAdapter();
		shown.getView(0, null, null).findViewById(R.id.ImageView01).performClick();
		assertEquals(View.VISIBLE, shown.getView(0, null, null).findViewById(R.id.favo).getVisibility());
	}

	@Test
	public void longPressAfterASwipeBackShowsTheRowsSessionAndNothingOnHeaders() {
		SessionActivity a = timetable(at(7, 18));
		ListView list = a.findViewById(R.id.broadcaster_list);
		// The first pass moves on with the list and back with the title; the second does the
		// reverse.
		for (boolean onList : new boolean[] {false, true}) {
			swipe(a, !onList, -300);
			swipe(a, onList, 300);
			shows(a, "today", "18:00 - 20:00", "null,Alpha show,null,Bravo show,Late bravo");
			// A long press on a header is not consumed. On Late bravo it is, and shows a dialog
			// with the title in SessionName.
			assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0));
			assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 0));
			Dialog details = ShadowDialog.getLatestDialog();
			assertTrue(details.isShowing());
			assertEquals("Late bravo", text(details, R.id.SessionName));
			details.dismiss();
		}
	}

	@Test
	public void launchDayWithoutSessionsStillMovesAndTaps() {
		// At 00:20 on the 9th no session exists, so only the two headers show. A swipe back
		// reaches the 8th's last slot, with Last call at position 2.
		SessionActivity a = timetable(at(9, 0));
		shows(a, "today", "00:00 - 02:00", "null,null");
		swipe(a, true, 300);
		shows(a, "8.6.2016", "22:00 - 24:00", "null,null,Last call");
		click(a.findViewById(R.id.broadcaster_list), 2);
		assertEquals("Last call", text(ShadowDialog.getLatestDialog(), R.id.channelName));
	}

	@Test
	public void drawerOpensRemindersSupportMailAndFirstSteps() {
		SessionActivity a = timetable(at(7, 18));
		press(a, "Menu");
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// Steps the drawer's animation in 16 ms frames, at most 50 of them (800 ms), until it is
		// open.
		for (int i = 0; i < 50 && !drawer.isDrawerOpen(a.findViewById(R.id.whatYouWantInRightDrawer)); i++) {
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertTrue(drawer.isDrawerOpen(a.findViewById(R.id.whatYouWantInRightDrawer)));
		ListView entries = a.findViewById(R.id.drawerList);
		// Entry 0 opens the reminders screen, entry 1 a chooser around a mailto SENDTO intent, and
		// entry 2 the first-steps dialog.
		click(entries, 0);
		open(a, ErinnerungenActivity.class, null);
		click(entries, 1);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		click(entries, 2);
		Dialog steps = ShadowDialog.getLatestDialog();
		assertTrue(steps.isShowing());
		assertNotNull(steps.findViewById(R.id.dialogLayout));
	}
}
