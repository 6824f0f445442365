/*
 * Turns touches on the drum screen into pad hits: a first finger down is hit-tested against every
 * pad in the activity's drumList, and the last finger up clears all highlights. It reads and
 * writes the activity's drumList, selectedDrum and soundPool directly, and finds each pad's
 * highlight view by the id name drums plus its 1-based position.
 */
package melrerex.magical.drum.free.touch.drum;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class DrumTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	DrumTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Masking strips the pointer index bits, so secondary fingers arrive as
		// ACTION_POINTER_DOWN or ACTION_POINTER_UP; getX and getY read only the first pointer.
		int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
		float x = motionEvent.getX();
		float y = motionEvent.getY();
		motionEvent.getPointerId(motionEvent.getActionIndex());

		switch (action) {

		case MotionEvent.ACTION_DOWN:

			// Counts from 1 to match the view id names drums1, drums2 and so on, while the list is
			// read at i - 1; overlapping pads are each hit by one touch.
			for (int i = 1; i <= activity.drumList.size(); i++) {

				// Bounds are inclusive on both edges: a pad at x 100 with width 50 takes x from
				// 100 to 150.
				if (x >= activity.drumList.get(i - 1).position.x
						&& x <= activity.drumList.get(i - 1).position.x
								+ activity.drumList.get(i - 1).width) {

					if (y >= activity.drumList.get(i - 1).position.y
							&& y <= activity.drumList.get(i - 1).position.y
									+ activity.drumList.get(i - 1).height) {

						// A selectable pad only records its 1-based number in selectedDrum; any
						// other pad shows its highlight and plays at full left and right volume,
						// priority 0, no loop, normal rate.
						if (activity.drumList.get(i - 1).selectable) {
							activity.selectedDrum = i;
						} else {
							int resID = activity.getResources()
									.getIdentifier("drums" + i, "id", activity.getPackageName());

							activity.findViewById(resID).setVisibility(View.VISIBLE);
							activity.soundPool
									.play(activity.drumList.get(i - 1).soundId, 1, 1, 0, 0, 1);
						}
					}
				}
			}
			break;

		// Lifting the last finger hides the highlight of every non-selectable pad, not only the
		// one touched.
		case MotionEvent.ACTION_UP:

			for (int i = 1; i <= activity.drumList.size(); i++) {

				if (!activity.drumList.get(i - 1).selectable) {
					int resID = activity.getResources().getIdentifier("drums" + i, "id",
							activity.getPackageName());
					activity.findViewById(resID).setVisibility(View.INVISIBLE);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		case MotionEvent.ACTION_MOVE:
			break;
		}

		// Returning true for every action keeps this listener receiving the rest of the gesture.
		return true;
	}
}
