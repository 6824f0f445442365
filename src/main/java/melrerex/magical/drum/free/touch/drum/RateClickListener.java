/*
 * Sends the user to this app's store page through a market URI built from the package name, after
 * a connectivity check; without a connection it shows a long toast instead.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {

	final MainActivity activity;

	RateClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean conn = ConnectivityUtil.isConnected(activity
				.getApplicationContext());
		if (conn) {
			// Exceptions other than a missing store app are caught and dropped without any
			// message.
			try {

				Uri uri = Uri.parse("market://details?id="
						+ activity.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// If no installed app handles market links, a toast says that Google Play is
				// missing.
				try {
					activity.startActivity(intent);

				} catch (ActivityNotFoundException e) {

					Toast.makeText(activity,
							"You don't have Google Play installed",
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
