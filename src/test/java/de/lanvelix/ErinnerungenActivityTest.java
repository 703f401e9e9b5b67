/*
 * Checks ErinnerungenActivity, the reminder list opened from the timetable's Reminders button.
 * Three sessions are starred in MainActivity.db beforehand. The test checks that the list shows
 * them in start order, that tapping a row's favo icon unstars that session, and that Next and Back
 * step one day and show that day's starred sessions.
 */
package de.lanvelix;

import static de.lanvelix.SessionActivityTest.at;
import static de.lanvelix.SessionActivityTest.list;
import static de.lanvelix.SessionActivityTest.open;
import static de.lanvelix.SessionActivityTest.press;
import static de.lanvelix.SessionActivityTest.text;
import static de.lanvelix.SessionActivityTest.timetable;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import at2.streamboy.R;

@RunWith(RobolectricTestRunner.class)
public class ErinnerungenActivityTest {

	@Test
	public void listsStarredSessionsStarTakesOneBackArrowsListThatDaysReminders() {
		SessionActivity timetable = timetable(at(7, 18));
		// Every stored session whose title is one of the three is starred by its hash id.
		for (Session s : MainActivity.db.getAllSessions()) {
			if (Arrays.asList("Bravo show", "Late bravo", "Early bird").contains(s.getSessionName())) {
				MainActivity.db.setSessionFav(Integer.toString(s.getHashID()), "true");
			}
		}
		press(timetable, "Reminders");
		ErinnerungenActivity r = open(timetable, ErinnerungenActivity.class, at(7, 12));
		// Before any arrow is pressed, the list shows all three starred sessions, including Early
		// bird, whose day is the 8th as the Next step shows.
		assertEquals("Early bird,Bravo show,Late bravo", list(r));
		ListView l = r.findViewById(R.id.broadcaster_list);
		View row = l.getAdapter().getView(2, null, l);
		// Unstarring Late bravo shows the add icon on both the kept row and a rebuilt one, and
		// leaves two stars.
		row.findViewById(R.id.favo).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ImageView01).getVisibility());
		assertEquals(View.VISIBLE, l.getAdapter().getView(2, null, l).findViewById(R.id.ImageView01).getVisibility());
		assertEquals(2, MainActivity.db.getAllFavSessions().size());

		press(r, "Next");
		assertEquals("8.6.2016", text(r, R.id.pageText));
		assertEquals("Early bird", list(r));
		press(r, "Back");
		assertEquals("7.6.2016", text(r, R.id.pageText));
		// Back from the 8th returns to the 7th, which now lists only Bravo show because Late bravo
		// was unstarred.
		assertEquals("Bravo show", list(r));
		press(r, "Back");
		assertEquals("6.6.2016", text(r, R.id.pageText));
		assertEquals("", list(r));
	}
}
