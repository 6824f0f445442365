// Stand-in for Google's ads SDK, which is not served here: ad services are not rebuilt.
package com.google.android.gms.ads;

/**
 * The settings of one ad request; nothing is sent anywhere.
 */
public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static class Builder {

		/**
		 * The id is dropped here; Google's builder keeps it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
