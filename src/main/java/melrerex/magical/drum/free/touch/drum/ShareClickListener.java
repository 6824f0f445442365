/*
 * Handles the share button. It checks connectivity first, then opens a system chooser that offers
 * this app's store page as plain text. When the device is offline, or no app can take the share,
 * it shows an internet warning toast instead.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener {

	final MainActivity activity;

	ShareClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// When offline, only a toast is shown.
		boolean conn = ConnectivityUtil.isConnected(activity
				.getApplicationContext());
		if (conn) {
			// The outer catch takes any other failure from building or starting the intent, so a
			// click never ends in an exception.
			try {

				// Shares this app's store address as plain text through the chooser.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id="
								+ activity.getPackageName());
				try {
					activity.startActivity(Intent.createChooser(intent, null));

				} catch (ActivityNotFoundException e) {

					Toast.makeText(activity,
							"Please Check Internet Connection....",
							Toast.LENGTH_LONG).show();

				}

			} catch (Exception e) {

			}
		} else {
			Toast.makeText(activity,
					"Please Check Internet Connection....",
					Toast.LENGTH_LONG).show();
		}
	}
}
