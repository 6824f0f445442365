/*
 * Sound pool load callback with an empty body, so neither success nor a nonzero failure status
 * triggers anything here.
 */
package melrerex.magical.drum.free.touch.drum;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final MainActivity activity;

	SoundLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	}
}
