/*
 * Static link strings and an online check that callers use before sending the user to the network.
 */
package melrerex.magical.drum.free.touch.drum;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtil {

	/**
	 * The store's search for this publisher's apps.
	 */
	public static String url = "market://search?q=pub:melrerex";

	/**
	 * Base address of the exit screen's page, as MainActivity.decrypt expects it.
	 */
	public static String encryptedUrl = "hye6i4xUOKSG3wPlhEtLmnUSZLApikaF";

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, and that counts as offline instead of throwing.
		return info != null && info.isConnected();
	}
}
