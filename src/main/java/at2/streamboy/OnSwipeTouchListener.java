package at2.streamboy;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Turns a horizontal fling into onSwipeRight (finger moving left to right) or onSwipeLeft. On a
 * list the touch is not consumed, so taps, long-presses and scrolling stay with the list; any
 * other view consumes it, so the listener sees the whole gesture.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;
	private View touched;

	public OnSwipeTouchListener(Context context, View layout) {
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touched = v;
		gestureDetector.onTouchEvent(event);
		return !(v instanceof AbsListView);
	}

	/**
	 * position is the list row under the start of the swipe, or -1 off a list.
	 */
	public void onSwipeRight(int position) {
	}

	public void onSwipeLeft() {
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1 == null) {
				return false;
			}
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();
			if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) <= SWIPE_THRESHOLD
					|| Math.abs(velocityX) <= SWIPE_VELOCITY_THRESHOLD) {
				return false;
			}
			if (diffX > 0) {
				int position = -1;
				if (touched instanceof AbsListView) {
					position = ((AbsListView) touched).pointToPosition((int) e1.getX(), (int) e1.getY());
				}
				onSwipeRight(position);
			} else {
				onSwipeLeft();
			}
			return true;
		}
	}
}
