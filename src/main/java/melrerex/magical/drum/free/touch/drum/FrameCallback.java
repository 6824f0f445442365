/*
 * Receives each bitmap that CameraView builds from a captured preview frame.
 */
package melrerex.magical.drum.free.touch.drum;

import android.graphics.Bitmap;

public interface FrameCallback {
	void onBitmapReady(Bitmap source);
}
