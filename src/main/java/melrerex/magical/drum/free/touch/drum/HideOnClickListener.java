/*
 * Click handler that hides the clicked view itself; INVISIBLE keeps its layout space while it is
 * not drawn.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {

	final MainActivity activity;

	HideOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		view.setVisibility(View.INVISIBLE);
	}
}
