/*
 * Shows a five-page swipeable intro, one image per page, and reports the screen's start and stop
 * to Google Analytics through EasyTracker. The step field holds the current page. onCreate draws
 * the page for the current step, and the swipe listener on the image moves step down or up by one
 * and redraws it. Whenever step leaves the range 1 to 5, it is reset to the first page. The button
 * becomes visible on page five, and goClick closes the activity.
 */
package at2.streamboy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class FirstStepsActivity extends Activity {

	/**
	 * Current page, from 1 to 5; a fresh instance starts on page one.
	 */
	public int step = 1;

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_steps);

		final ImageView imageView = (ImageView) findViewById(R.id.image1);
		RelativeLayout imagesLayout = (RelativeLayout) findViewById(R.id.images);
		final Button btn = (Button) findViewById(R.id.button1);

		// With step at its initial 1, case 1 is what runs on a fresh instance; the other cases
		// mirror the swipe handlers below.
		switch (step) {
		case 1:
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_1_en));
			break;
		case 2:
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_2_en));
			break;
		case 3:
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_3_en));
			break;
		case 4:
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_4_en));
			break;
		case 5:
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_5_en));
			// Once shown, the button is never hidden again, even after swiping back to earlier
			// pages.
			btn.setVisibility(View.VISIBLE);
			break;
		default:
			step = 1;
			imageView.setImageDrawable(this.getResources().getDrawable(
					R.drawable.intro_1));
			break;

		}

		imageView.setOnTouchListener(new OnSwipeTouchListener(this,
				imagesLayout) {
			public void onSwipeRight(int position) {
				System.out.println("right");
				// Swiping right goes back a page. From page one, step becomes 0, falls to default
				// and is reset to 1, so the first page stays on screen.
				step--;
				switch (step) {
				case 1:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_1_en));
					break;
				case 2:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_2_en));
					break;
				case 3:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_3_en));
					break;
				case 4:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_4_en));
					break;
				case 5:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_5_en));
					btn.setVisibility(View.VISIBLE);
					break;
				default:
					step = 1;
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_1_en));
					break;

				}

			}

			public void onSwipeLeft() {
				System.out.println("left");

				// Swiping left goes forward a page. From page five, step becomes 6, and the
				// default case resets it to 1, so the intro wraps round to the first page.
				step++;
				switch (step) {
				case 1:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_1_en));
					break;
				case 2:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_2_en));
					break;
				case 3:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_3_en));
					break;
				case 4:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_4_en));
					break;
				case 5:
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_5_en));
					btn.setVisibility(View.VISIBLE);
					break;
				default:
					step = 1;
					imageView.setImageDrawable(getResources().getDrawable(
							R.drawable.intro_1_en));
					break;

				}

			}
		});

	}

	/**
	 * Ends the activity and returns to the screen that started it; a public method taking a View
	 * is the form android:onClick handlers need.
	 */
	public void goClick(View v) {
		finish();

	}

}
