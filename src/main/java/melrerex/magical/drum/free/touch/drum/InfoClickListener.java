/*
 * Click handler whose body is empty, so clicks have no effect.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

	final MainActivity activity;

	InfoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
