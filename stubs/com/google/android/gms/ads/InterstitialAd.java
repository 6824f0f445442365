// Stand-in for Google's ads SDK, which is not served here: ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that every load fills; showing it uses it up and closes it at once.
 */
public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once; Google's ad closes only when the user dismisses it.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
