/*
 * Click handler for one of four kit buttons; the index fixed at construction picks which kit it
 * selects.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class ModeClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final int index;

	ModeClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while the activity's menu is disabled.
		if (!activity.menuEnabled) {
			return;
		}

		// Indexes 1 to 4 each set selectedKit and call selectDrum with that same number, then show
		// an interstitial; any other index does nothing.
		if (index == 1) {
			activity.selectedKit = 1;
			activity.selectDrum(1);
			activity.showInterstitial();
		} else if (index == 2) {
			activity.selectedKit = 2;
			activity.selectDrum(2);
			activity.showInterstitial();
		} else if (index == 3) {
			activity.selectedKit = 3;
			activity.selectDrum(3);
			activity.showInterstitial();
		} else if (index == 4) {
			activity.selectedKit = 4;
			activity.selectDrum(4);
			activity.showInterstitial();
		}

	}
}
