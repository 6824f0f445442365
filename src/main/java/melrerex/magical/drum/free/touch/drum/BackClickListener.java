/*
 * Click listener that always calls returnToMenu on the MainActivity it was built with, whatever
 * view was clicked.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final MainActivity activity;

	BackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Unlike the mode and start buttons, this skips the menuEnabled check.
		activity.returnToMenu();
	}
}
