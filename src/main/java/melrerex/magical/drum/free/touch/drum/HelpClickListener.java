/*
 * Click handler whose body is empty, so clicks have no effect.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final MainActivity activity;

	HelpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
