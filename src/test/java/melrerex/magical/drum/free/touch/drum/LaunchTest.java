/*
 * Checks that the package's launch intent names MainActivity. Starting the activity with that
 * intent shows the menu, with its four buttons sized to 30% of the screen width.
 */
package melrerex.magical.drum.free.touch.drum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherStartsOnTheMenuWithButtonsThirtyPercentWide() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		for (int id : new int[] { R.id.startpiano, R.id.morpainos, R.id.ratepiano, R.id.sharepianos }) {
			// The expected width is truncated by the cast; for example, a 1080-pixel screen gives
			// 324.
			assertEquals((int) (width * 0.30), activity.findViewById(id).getLayoutParams().width);
		}
	}
}
