/*
 * Checks ChannelActivity as reached through the timetable's Channels button. It covers the full
 * list sorted by name, starring and unstarring from a row, and the Switch toggle between all and
 * favourite channels. It also checks that a row tap in either list opens BroadcasterActivity for
 * that broadcaster, and that the Streams button of both bars returns to the timetable. channels
 * builds this starting screen for each test and for each loop round.
 */
package de.lanvelix;

import static de.lanvelix.SessionActivityTest.at;
import static de.lanvelix.SessionActivityTest.click;
import static de.lanvelix.SessionActivityTest.list;
import static de.lanvelix.SessionActivityTest.open;
import static de.lanvelix.SessionActivityTest.press;
import static de.lanvelix.SessionActivityTest.text;
import static de.lanvelix.SessionActivityTest.timetable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at2.streamboy.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

	private static ChannelActivity channels() {
		SessionActivity timetable = timetable(at(7, 18));
		press(timetable, "Channels");
		return open(timetable, ChannelActivity.class, null);
	}

	@Test
	public void sortedListStarSwitchAndTapInEitherListOpenThatBroadcaster() {
		ChannelActivity c = channels();
		String all = "alpha,bravo,chesscraft,pixelpanda,retrorunner,speedqueen";
		assertEquals(all, list(c));
		ListView l = c.findViewById(R.id.broadcaster_list);
		// Row 5 is speedqueen in the sorted list. ImageView01 is the icon that adds a star and
		// favo is the starred icon.
		View row = l.getAdapter().getView(5, null, l);
		row.findViewById(R.id.ImageView01).performClick();
		assertTrue(MainActivity.db.getBroadcasterByName("speedqueen").getFav());
		assertEquals(View.VISIBLE, row.findViewById(R.id.favo).getVisibility());
		// The star shows both on the tapped row view and on a newly built one, so the tap changes
		// the stored data behind the adapter as well as the view.
		assertEquals(View.VISIBLE, l.getAdapter().getView(5, null, l).findViewById(R.id.favo).getVisibility());
		row = l.getAdapter().getView(0, null, l);
		row.findViewById(R.id.favo).performClick();
		// alpha is the favourite from the stored data, so tapping its favo icon unstars it.
		assertFalse(MainActivity.db.getBroadcasterByName("alpha").getFav());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ImageView01).getVisibility());
		assertEquals(View.VISIBLE, l.getAdapter().getView(0, null, l).findViewById(R.id.ImageView01).getVisibility());

		press(c, "Switch");
		assertEquals("favourite channels", text(c, R.id.pageText));
		// After the two changes, speedqueen is the only favourite.
		assertEquals("speedqueen", list(c));
		click(l, 0);
		assertEquals("speedqueen", open(c, BroadcasterActivity.class, null).broadcaster);
		press(c, "Switch");
		assertEquals("all channels", text(c, R.id.pageText));
		assertEquals(all, list(c));
		click(l, 1);
		assertEquals("bravo", open(c, BroadcasterActivity.class, null).broadcaster);
	}

	@Test
	public void streamsButtonsOpenTheTimetable() {
		for (int bar : new int[] {R.id.dayBar, R.id.navBar}) {
			ChannelActivity c = channels();
			((ViewGroup) c.findViewById(bar)).getChildAt(0).performClick();
			assertTrue(c.isFinishing());
			assertEquals("null,Alpha show,null,Bravo show,Late bravo", list(open(c, SessionActivity.class, at(7, 18))));
		}
	}
}
