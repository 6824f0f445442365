/*
 * Record of one drum pad: top-left position, size in touch coordinate units, sound id, and whether
 * touching it selects rather than plays.
 */
package melrerex.magical.drum.free.touch.drum;

import android.graphics.Point;

class PadInfo {

	final MainActivity activity;
	Point position;

	int width;
	int height;
	int soundId;
	boolean selectable;

	PadInfo(MainActivity activity) {
		this.activity = activity;
		selectable = false;
	}
}
