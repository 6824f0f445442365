/*
 * Opens the link in ConnectivityUtil.url with whatever app handles ACTION_VIEW, but only after a
 * connectivity check passes; otherwise it shows a long toast asking the user to check the
 * connection.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenUrlClickListener implements View.OnClickListener {

	final MainActivity activity;

	OpenUrlClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		boolean conn = ConnectivityUtil.isConnected(activity
				.getApplicationContext());
		if (conn) {
			// Any exception other than a missing viewer, for example from parsing the link, is
			// caught and dropped without a message.
			try {

				Uri uri = Uri.parse(ConnectivityUtil.url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// With no app able to view the link, the same connection toast is shown rather
				// than a separate message.
				try {
					activity.startActivity(intent);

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
