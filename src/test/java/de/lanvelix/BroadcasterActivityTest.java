/*
 * Checks BroadcasterActivity as reached from the timetable's Channels screen, where tapping the
 * second channel row opens bravo's page. The page lists bravo's sessions for the shown day. Next
 * and Back each step one day and rebuild the list, and tapping a row shows a dialog with that
 * session's title.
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

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import at2.streamboy.R;

@RunWith(RobolectricTestRunner.class)
public class BroadcasterActivityTest {

	@Test
	public void listsTheBroadcastersSessionsOfTheDayArrowsMoveADayTapShowsDetails() {
		SessionActivity timetable = timetable(at(7, 18));
		press(timetable, "Channels");
		ChannelActivity channels = open(timetable, ChannelActivity.class, null);
		click(channels.findViewById(R.id.broadcaster_list), 1);
		BroadcasterActivity b = open(channels, BroadcasterActivity.class, at(7, 12));
		ListView l = b.findViewById(R.id.broadcaster_list);
		assertEquals("bravo", text(b, R.id.castName));
		assertEquals("Bravo show,Late bravo", list(b));
		// The dialog's channelName view holds the session title.
		click(l, 1);
		assertEquals("Late bravo", text(ShadowDialog.getLatestDialog(), R.id.channelName));

		press(b, "Next");
		assertEquals("8.6.2016", text(b, R.id.pageText));
		assertEquals("Early bird,Bravo next,Last call", list(b));
		click(l, 2);
		assertEquals("Last call", text(ShadowDialog.getLatestDialog(), R.id.channelName));
		press(b, "Back");
		// Two presses of Back from the 8th reach the 6th, which has no bravo sessions and gives an
		// empty list string.
		press(b, "Back");
		assertEquals("6.6.2016", text(b, R.id.pageText));
		assertEquals("", list(b));
		press(b, "Next");
		assertEquals("Bravo show,Late bravo", list(b));
		// After returning to the 7th, a tap on row 0 still opens that row's session, so taps
		// follow the rebuilt list.
		click(l, 0);
		assertEquals("Bravo show", text(ShadowDialog.getLatestDialog(), R.id.channelName));
	}
}
