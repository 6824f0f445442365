/*
 * A click listener that finishes the exit-ads activity it was built with.
 */
package melrerex.magical.drum.free.touch.drum;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final A1_Exit_Ads activity;
	FinishClickListener(A1_Exit_Ads activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
