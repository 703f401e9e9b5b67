/*
 * Tests the reminders screen reached from the timetable at NOW: the starred sessions of every day
 * listed by time, the star unmarking one, and Back and Next showing one day's reminders.
 */
package at2.streamboy;

import static at2.streamboy.ChannelActivityTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErinnerungenActivityTest {

	private Session late;

	/** Reminders as the timetable's Reminders button opens them, at NOW (2016-06-21 12:00). */
	private ErinnerungenActivity reminders() throws Exception {
		launch();
		// the database returns Late first (ids are hashes), so only sorting puts Morning first
		late = session("alpha", "Late", "2016-06-20 18:00", null);
		Session morning = session("bravo", "Morning", "2016-06-21 09:00", null);
		session("alpha", "Not starred", "2016-06-20 10:00", null);
		// The two unstarred sessions, one on each day, must appear in no list.
		session("bravo", "Not starred either", "2016-06-21 08:00", null);
		for (Session s : new Session[] {late, morning}) {
			MainActivity.db.setSessionFav(Integer.toString(s.getHashID()), "true");
		}
		return open(click(timetable(NOW), "Reminders", 0), NOW);
	}

	@Test
	public void listsTheStarredSessionsOfEveryDayByTimeAndTheStarTakesOneBack() throws Exception {
		ErinnerungenActivity a = reminders();
		// Morning (09:00 on the 21st) comes before Late (18:00 on the 20th): the order is by time
		// of day, not date.
		assertEquals(Arrays.asList("Morning", "Late"), rows(a));
		View row = row(a, 0), on = row.findViewById(R.id.favo);
		// Clicking Morning's visible star unmarks it: the row, a fresh getView and the database
		// all show it unmarked, leaving only Late.
		on.performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ImageView01).getVisibility());
		assertEquals(View.INVISIBLE, on.getVisibility());
		ListView list = a.findViewById(R.id.broadcaster_list);
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.ImageView01).getVisibility());
		List<Session> left = MainActivity.db.getAllFavSessions();
		assertEquals(1, left.size());
		assertEquals(late.getHashID(), left.get(0).getHashID());
	}

	@Test
	public void arrowsMoveADayAndListThatDaysReminders() throws Exception {
		ErinnerungenActivity a = reminders();
		// From NOW on the 21st, Back shows the 20th with only Late, and Next returns to the 21st
		// with only Morning.
		click(a, "Back", 0);
		assertEquals("20.6.2016", text(a, R.id.pageText));
		assertEquals(Arrays.asList("Late"), rows(a));
		click(a, "Next", 0);
		assertEquals("21.6.2016", text(a, R.id.pageText));
		assertEquals(Arrays.asList("Morning"), rows(a));
	}
}
