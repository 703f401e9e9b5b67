/*
 * Exercises DatabaseHelper directly on the Robolectric application context. It covers inserting
 * broadcasters and sessions, rejection of duplicates with -1, lookups by name and by day,
 * favourite flags on both, the join of sessions with favourite broadcasters, and Session's day
 * test and sort order. Each test gets a new helper in open. names reduces result rows to sorted
 * names, so the checks ignore the order in which the queries return rows.
 */
package de.lanvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private DatabaseHelper db;

	@Before
	public void open() {
		// Each test gets a fresh helper, and the checks below expect it to start with no rows.
		db = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	private static List<String> names(List<?> rows) {
		List<String> names = new ArrayList<String>();
		for (Object row : rows) {
			// Each row must be a Session or a Broadcaster, since anything else fails the cast.
			// Sorting makes each comparison independent of query order.
			names.add(row instanceof Session ? ((Session) row).getSessionName() : ((Broadcaster) row).getName());
		}
		Collections.sort(names);
		return names;
	}

	private Session session(String name, String title, String start) {
		// The end is 23:00:00 on the start's day, because substring(0, 11) keeps the date and the
		// space. The insert must not return -1.
		Session s = new Session(name, title, start, start.substring(0, 11) + "23:00:00", "img");
		assertTrue(db.createSession(s) != -1);
		return s;
	}

	@Test
	public void broadcastersAreStoredOnceAsNoFavouriteAndMarkedBySetFav() {
		Broadcaster alice = new Broadcaster("alice", "http://www.twitch.tv/alice", "a.png");
		// The fav set in memory is not stored: the row reads back as no favourite, and only setFav
		// marks one.
		alice.setFav(true);
		assertTrue(db.createBroadcaster(alice) != -1);
		assertTrue(db.createBroadcaster(new Broadcaster("bob", "http://www.twitch.tv/bob", "b.png")) != -1);
		// A second "alice" returns -1 even with another URL and image, so the name alone decides a
		// duplicate.
		assertEquals(-1, db.createBroadcaster(new Broadcaster("alice", "http://other", "c.png")));

		assertEquals(List.of("alice", "bob"), names(db.getAllBroadcasters()));
		assertTrue(db.getAllFavBroadcasters().isEmpty());
		Broadcaster stored = db.getBroadcasterByName("alice");
		assertEquals("http://www.twitch.tv/alice", stored.getURL());
		assertEquals("a.png", stored.getIMG());
		assertFalse(stored.getFav());
		// An unknown name yields a Broadcaster whose name is null, not a null result.
		assertNull(db.getBroadcasterByName("nobody").getName());

		db.setFav("bob", "true");
		assertEquals(List.of("bob"), names(db.getAllFavBroadcasters()));
		assertTrue(db.getBroadcasterByName("bob").getFav());
		db.setFav("bob", "false");
		assertTrue(db.getAllFavBroadcasters().isEmpty());
	}

	@Test
	public void sessionsAreKeyedByHashIdAndFoundByStarNameAndDay() {
		Session talk = session("alice", "Talk", "2016-06-07 18:00:00");
		session("alice", "Late", "2016-06-17 20:00:00");
		session("bob", "Show", "2016-06-07 09:30:00");
		// This matches talk's broadcaster, title and start but has a different end and image, and
		// it still returns -1. End and image therefore do not make a new session.
		assertEquals(-1, db.createSession(new Session("alice", "Talk", "2016-06-07 18:00:00", "2016-06-07 19:00:00", "x")));

		List<Session> all = db.getAllSessions();
		assertEquals(List.of("Late", "Show", "Talk"), names(all));
		Session stored = db.getSessionsByName("bob").get(0);
		assertEquals("2016-06-07 09:30:00", stored.getStart());
		assertEquals("2016-06-07 23:00:00", stored.getEnd());
		assertEquals("img", stored.getIMG());
		assertFalse(stored.getFav());
		assertEquals(List.of("Late", "Talk"), names(db.getSessionsByName("alice")));

		// a one-digit day matches only its own date, not the 17th
		assertEquals(List.of("Show", "Talk"), names(db.getSessionsByDay(new Date(116, 5, 7, 12, 0))));
		// None of the stored sessions falls on the 8th, so the result is empty.
		assertTrue(db.getSessionsByDay(new Date(116, 5, 8)).isEmpty());

		assertTrue(db.getAllFavSessions().isEmpty());
		// Sessions are starred by their hash id, passed as a decimal string.
		db.setSessionFav(Integer.toString(talk.getHashID()), "true");
		List<Session> favs = db.getAllFavSessions();
		assertEquals(1, favs.size());
		assertEquals(talk.getHashID(), favs.get(0).getHashID());
		db.setSessionFav(Integer.toString(talk.getHashID()), "false");
		assertTrue(db.getAllFavSessions().isEmpty());
	}

	@Test
	public void joinKeepsOnlySessionsOfFavouriteBroadcasters() {
		db.createBroadcaster(new Broadcaster("alice", "http://www.twitch.tv/alice", "a.png"));
		db.createBroadcaster(new Broadcaster("bob", "http://www.twitch.tv/bob", "b.png"));
		db.setFav("alice", "true");
		session("alice", "Known", "2016-06-07 18:00:00");
		session("bob", "Not a favourite", "2016-06-07 19:00:00");
		// ghost has no broadcaster row and bob is not a favourite, so only alice's session
		// survives the join.
		session("ghost", "Unknown", "2016-06-07 20:00:00");
		List<Session> favs = db.getAllBroadcasterFavSessions();
		assertEquals(List.of("Known"), names(favs));
		// the session's own star, not its broadcaster's fav
		assertFalse(favs.get(0).getFav());
	}

	@Test
	public void sessionIsOnADayOf2016OnlyAndSortsByTimeOfDay() {
		Session s = new Session("a", "t", "2016-06-07 18:00:00", "2016-06-07 19:00:00", "i");
		// getOnDay needs the year, month and day to agree. A different day or month gives false,
		// and so does a 2015 session checked on its own 2015 date.
		assertTrue(s.getOnDay(new Date(116, 5, 7, 1, 0)));
		assertFalse(s.getOnDay(new Date(116, 5, 8)));
		assertFalse(s.getOnDay(new Date(116, 6, 7)));
		assertFalse(new Session("a", "t", "2015-06-07 18:00:00", "", "i").getOnDay(new Date(115, 5, 7)));

		Session earlyNextDay = new Session("b", "t", "2016-06-08 09:00:00", "", "i");
		List<Session> list = new ArrayList<Session>(List.of(s, earlyNextDay));
		// Sorting puts the next day's 09:00 before this day's 18:00, so the ordering follows the
		// time of day and ignores the date.
		Collections.sort(list);
		assertEquals(List.of(earlyNextDay, s), list);
	}
}
