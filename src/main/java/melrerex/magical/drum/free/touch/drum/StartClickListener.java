/*
 * Opens the chooser on click, but only while the activity's menuEnabled flag is true; otherwise
 * clicks are ignored.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class StartClickListener implements View.OnClickListener {

	final MainActivity activity;

	StartClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.menuEnabled) {
			activity.showChooser();
		}
	}
}
