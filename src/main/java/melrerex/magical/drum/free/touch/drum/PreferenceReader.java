/*
 * Reads string values from the app's private shared preferences file.
 */
package melrerex.magical.drum.free.touch.drum;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceReader {

	public Activity activity;
	public SharedPreferences preferences;
	private Context context;
	private static String space = " ";

	/**
	 * Casts the context to Activity, so a non-activity context throws ClassCastException here.
	 */
	public PreferenceReader(Context context) {
		this.context = context;
		activity = (Activity) this.context;
	}

	/**
	 * Returns the empty string both for a missing key and for any exception, so those cases look
	 * the same as a stored empty value.
	 */
	public String getPreference(String key) {

		String value = "";
		// Reopens the file on every call and leaves it in the public preferences field.
		try {
			// The file is named var_ plus the package name.
			preferences = context.getSharedPreferences("var_" + activity
					.getPackageName(), Context.MODE_PRIVATE);
			value = preferences.getString(key, "");
		} catch (Exception e) {
		}

		return value;
	}
}
