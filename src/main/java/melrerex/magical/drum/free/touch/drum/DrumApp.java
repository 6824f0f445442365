/*
 * Application subclass holding a static key made from two tags plus a.
 */
package melrerex.magical.drum.free.touch.drum;

import android.app.Application;

public class DrumApp extends Application {

	private static String space = " ";

	public static String key = A1_Exit_Ads.tag + CameraView.tag + "a";
}
