/*
 * Wraps a context that must be an Activity, keeping both the raw context and its Activity cast,
 * and holds one Callback set through setListener.
 */
package melrerex.magical.drum.free.touch.drum;

import android.app.Activity;
import android.content.Context;

public class ActivityContext {

	private static String space = " ";
	private Context context;
	public Activity activity;
	private Callback listener = null;

	/**
	 * Throws ClassCastException if the given context is not an Activity.
	 */
	public ActivityContext(Context context) {
		this.context = context;
		activity = (Activity) this.context;
	}

	public void setListener(Callback callback) {
		listener = callback;
	}
}
