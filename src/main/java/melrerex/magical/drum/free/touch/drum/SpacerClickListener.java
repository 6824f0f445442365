/*
 * Click handler whose body is empty, so clicks have no effect.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class SpacerClickListener implements View.OnClickListener {

	final MainActivity activity;

	SpacerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
