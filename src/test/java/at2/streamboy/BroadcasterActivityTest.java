/*
 * Drives the page a channel row opens: that broadcaster's sessions of the day, moving a day with
 * buttons and swipes, and the session dialog's share and Twitch buttons. Setup and input go
 * through ChannelActivityTest's static helpers.
 */
package at2.streamboy;

import static at2.streamboy.ChannelActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BroadcasterActivityTest {

	/** alpha's page as a tap on its channel row opens it, at 2016-06-20 12:00. */
	private BroadcasterActivity alphaPage() throws Exception {
		launch();
		caster("alpha", null);
		session("alpha", "Late", "2016-06-20 18:00", null);
		session("alpha", "Early", "2016-06-20 09:00", null);
		session("alpha", "Next late", "2016-06-21 20:00", null);
		session("alpha", "Next day", "2016-06-21 12:00", null);
		session("bravo", "Other", "2016-06-20 10:00", null);
		// Row 0 is expected to be alpha, and details checks the broadcaster name on every dialog.
		// The bravo session and both sessions of the 21st must stay off the 20th's page.
		return open(tap(channels(), 0), "2016-06-20 12:00");
	}

	@Test
	public void showsTheBroadcastersSessionsOfTheDaySortedAndArrowsAndSwipesMoveADay() throws Exception {
		BroadcasterActivity a = alphaPage();
		assertEquals("alpha", text(a, R.id.castName));
		String[] day = {"Early", "Late"}, next = {"Next day", "Next late"};
		// The current day reads "today " with a trailing space; other days read d.M.yyyy without
		// leading zeros.
		shows(a, "today ", day);
		click(a, "Next", 0);
		shows(a, "21.6.2016", next);
		click(a, "Back", 0);
		shows(a, "20.6.2016", day);
		// On the list and on the title alike, a right-to-left swipe moves a day forward and a
		// left-to-right one moves back.
		for (int under : new int[] {R.id.broadcaster_list, R.id.pageText}) {
			swipe(a.findViewById(under), false);
			shows(a, "21.6.2016", next);
			swipe(a.findViewById(under), true);
			shows(a, "20.6.2016", day);
		}
	}

	/** The page shows that day and those sessions, and a tap on the last row opens that session. */
	private static void shows(Activity a, String day, String... titles) {
		assertEquals(day, text(a, R.id.pageText));
		assertEquals(Arrays.asList(titles), rows(a));
		// Dismissed so that no dialog stays open over the page for the next step.
		details(a, titles.length - 1, titles[titles.length - 1]).dismiss();
	}

	@Test
	public void tapOpensTheSessionDetailsWithShareAndTwitch() throws Exception {
		BroadcasterActivity a = alphaPage();
		details(a, 1, "Late").findViewById(R.id.bt_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		// The share button starts a chooser whose EXTRA_INTENT holds the ACTION_SEND; its text
		// carries the stored start with seconds.
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("Hey streamboy, watch Late @ alpha on 2016-06-20 18:00:00", text.getStringExtra(Intent.EXTRA_TEXT));

		Dialog dialog = details(a, 0, "Early");
		dialog.findViewById(R.id.bt_twitch).performClick();
		// Twitch opens the URL that caster stored for alpha and closes the dialog.
		assertEquals(Intent.ACTION_VIEW + " http://www.twitch.tv/alpha", where(shadowOf(a).getNextStartedActivity()));
		assertFalse(dialog.isShowing());
	}

	/** Taps row `pos` and checks the details dialog shows that session of alpha. */
	private static Dialog details(Activity a, int pos, String title) {
		tap(a, pos);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// channelName is expected to hold the session title and SessionName the broadcaster.
		assertEquals(title, ((TextView) dialog.findViewById(R.id.channelName)).getText().toString());
		assertEquals("alpha", ((TextView) dialog.findViewById(R.id.SessionName)).getText().toString());
		return dialog;
	}
}
