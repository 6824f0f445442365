// Stand-in for Google's ads SDK, which is not served here: ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * Told when an ad is dismissed.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
