/*
 * Checks the launcher under Robolectric: it finishes itself and starts the timetable, and it fills
 * the database to match the schedule rows. A second launch must keep a starred session and add no
 * duplicate sessions. Both runs go through launch(), which reads the shared MainActivity.db.
 */
package de.lanvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Runs the launcher through its whole setup and returns the intent it started. The second call
	 * runs the import again over data that is already stored.
	 */
	private Intent launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startStoresTheScheduleAndOpensItsTimetableKeepingStars() throws Exception {
		Intent started = launch();
		assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());

		// The assertions below treat index 1 of each row as the broadcaster name and index 2 as
		// its URL.
		List<String[]> casters = at2.streamboy.MainActivityTest.schedule("broadcaster");
		assertEquals(casters.size(), MainActivity.db.getAllBroadcasters().size());
		for (String[] b : casters) {
			assertEquals(b[2], MainActivity.db.getBroadcasterByName(b[1]).getURL());
		}
		List<String[]> sessions = at2.streamboy.MainActivityTest.schedule("session");
		List<Session> stored = MainActivity.db.getAllSessions();
		assertEquals(sessions.size(), stored.size());
		for (String[] s : sessions) {
			// Exactly one stored session per row may match both title and start, so a duplicate
			// import fails here.
			assertEquals(1, MainActivity.db.getSessionsByName(s[1]).stream()
					.filter(x -> x.getSessionName().equals(s[2]) && x.getStart().equals(s[3])).count());
		}

		Session starred = stored.get(0);
		// The session is starred by its hash id as a string before the relaunch that must keep it.
		MainActivity.db.setSessionFav(Integer.toString(starred.getHashID()), "true");
		launch();
		List<Session> favs = MainActivity.db.getAllFavSessions();
		assertEquals(1, favs.size());
		assertEquals(starred.getHashID(), favs.get(0).getHashID());
		// The relaunch must leave the session count unchanged.
		assertEquals(sessions.size(), MainActivity.db.getAllSessions().size());
	}
}
