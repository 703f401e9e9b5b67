/*
 * Checks that starting MainActivity stores the bundled schedule resource in MainActivity.db,
 * finishes itself and starts SessionActivity, and that a second start keeps a session's star
 * without duplicating the sessions. schedule reads the raw tab-separated resource on its own, so
 * that record counts and fields can be compared with what the database returns.
 */
package at2.streamboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The schedule file's lines of one record type, split into fields. */
	public static List<String[]> schedule(String type) throws Exception {
		List<String[]> records = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.schedule), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			// The trailing tab makes the type match the whole first field, so a type can never
			// match a longer first field that starts with it.
			if (line.startsWith(type + "\t")) {
				records.add(line.split("\t"));
			}
		}
		return records;
	}

	private Intent launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity must already be finishing after setup. The intent it started is handed back
		// so the caller can check it.
		assertTrue(main.isFinishing());
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startStoresTheScheduleAndOpensTheTimetableKeepingStars() throws Exception {
		Intent started = launch();
		assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());

		List<String[]> casters = schedule("broadcaster");
		// Broadcaster records hold the name in field 1 and the URL in field 2. Session records
		// hold the broadcaster in field 1, the title in 2 and the start in 3, as the lookups below
		// read them.
		assertEquals(casters.size(), MainActivity.db.getAllBroadcasters().size());
		for (String[] b : casters) {
			assertEquals(b[2], MainActivity.db.getBroadcasterByName(b[1]).getURL());
		}
		List<String[]> sessions = schedule("session");
		List<Session> stored = MainActivity.db.getAllSessions();
		assertEquals(sessions.size(), stored.size());
		for (String[] s : sessions) {
			// Exactly one stored session must match each record's broadcaster, title and start, so
			// both duplicated and dropped rows fail.
			assertEquals(1, MainActivity.db.getSessionsByName(s[1]).stream()
					.filter(x -> x.getSessionName().equals(s[2]) && x.getStart().equals(s[3])).count());
		}

		Session starred = stored.get(0);
		// Stars the first stored session by its hash id, passed as a decimal string. The launch
		// that follows must keep that star and must not add sessions.
		MainActivity.db.setSessionFav(Integer.toString(starred.getHashID()), "true");
		launch();
		List<Session> favs = MainActivity.db.getAllFavSessions();
		assertEquals(1, favs.size());
		assertEquals(starred.getHashID(), favs.get(0).getHashID());
		assertEquals(sessions.size(), MainActivity.db.getAllSessions().size());
	}
}
