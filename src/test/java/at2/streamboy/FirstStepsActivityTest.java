/*
 * Checks the intro the timetable starts on first run: swipes move through its five pages, and its
 * button, shown on the last page, closes it.
 */
package at2.streamboy;

import static at2.streamboy.ChannelActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStepsActivityTest {

	private static final int[] PAGES = {R.drawable.intro_1_en, R.drawable.intro_2_en, R.drawable.intro_3_en,
			R.drawable.intro_4_en, R.drawable.intro_5_en};

	@Test
	public void swipesPageThroughTheIntroAndItsButtonClosesIt() throws Exception {
		launch();
		// Opened without clearing, so the intro intent it starts is still recorded.
		SessionActivity first = open(start, NOW);
		FirstStepsActivity a = open(shadowOf(first).getNextStartedActivity(), null);
		ImageView image = a.findViewById(R.id.image1);
		View button = a.findViewById(R.id.button1);
		page(a, 1);
		// A left-to-right swipe on page 1 stays on page 1.
		swipe(image, true);
		page(a, 1);
		for (int p = 2; p <= 5; p++) {
			assertEquals(View.INVISIBLE, button.getVisibility());
			swipe(image, false);
			page(a, p);
		}
		assertEquals(View.VISIBLE, button.getVisibility());
		// A forward swipe on page 5 wraps round to page 1.
		swipe(image, false);
		page(a, 1);
		swipe(image, true);
		page(a, 1);
		swipe(image, false);
		swipe(image, false);
		page(a, 3);
		swipe(image, true);
		page(a, 2);
		button.performClick();
		assertTrue(a.isFinishing());
	}

	/** The intro shows page p (1-5). */
	private static void page(FirstStepsActivity a, int p) {
		ImageView image = a.findViewById(R.id.image1);
		for (int other : PAGES) {
			// Drawables from the same resource share their constant state, so only the expected
			// page matches the shown image.
			assertEquals(other == PAGES[p - 1], a.getResources().getDrawable(other).getConstantState() == image.getDrawable().getConstantState());
		}
	}
}
