/*
 * Ad listener that reloads the main activity's interstitial whenever the shown one is dismissed.
 */
package melrerex.magical.drum.free.touch.drum;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

	final MainActivity activity;

	AdClosedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();
	}
}
