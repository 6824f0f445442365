package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final MainActivity activity;

	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Unlike the mode and start buttons, this skips the menuEnabled check.
		activity.returnToMenu();
	}
}
