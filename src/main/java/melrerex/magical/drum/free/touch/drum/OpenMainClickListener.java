/*
 * A click listener on the exit screen that starts MainActivity with task-clearing flags and then
 * finishes the exit screen, so the drum screen opens fresh.
 */
package melrerex.magical.drum.free.touch.drum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
	final A1_Exit_Ads activity;
	OpenMainClickListener(A1_Exit_Ads activity){
		this.activity=activity;
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		// Starting the new activity first and finishing after it keeps the task from being left
		// empty between the two screens.
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
