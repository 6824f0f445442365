/*
 * Robolectric tests that drive a set-up MainActivity with clicks and touches. They then read back
 * view visibility, drawable resource ids, SoundPool plays, ad calls and the torch state. launch()
 * marks the device as having a flash before each activity is built. The helpers reach state
 * through shadows and reflection: pads by their drumsN names, and the torch through cameraView's
 * private camera field.
 */
package melrerex.magical.drum.free.touch.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * The menu, the kit chooser, the pads, going back and the torch, from the launched MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DrumScreenTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// Declared before setup() so the activity starts on a device that reports a flash.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/**
	 * Pad ids run from drums1 to drums10; pad(5) is the view for drumList index 4, as the kick
	 * test shows.
	 */
	private int pad(int i) {
		return activity.getResources().getIdentifier("drums" + i, "id", activity.getPackageName());
	}

	/**
	 * Gives the resource a shadowed drawable was created from, so images are compared by id.
	 */
	private static int shownResource(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Sends one event at (x, y) relative to the drum image, with zero times and no meta state.
	 */
	private void touch(int action, float x, float y) {
		activity.findViewById(R.id.drumsimg).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Null once pause has released the camera.
	 */
	private Camera camera() {
		return ReflectionHelpers.getField(activity.cameraView, "camera");
	}

	private ShadowSoundPool sounds() {
		return shadowOf(activity.soundPool);
	}

	@Test
	public void startShowsTheKitChooser() {
		// Start hides the menu, drums and popup layers and shows the chooser; the kit 4 thumbnail
		// stands in for the chooser's images.
		activity.findViewById(R.id.startpiano).performClick();

		assertEquals(View.INVISIBLE, visibility(R.id.menu));
		assertEquals(View.INVISIBLE, visibility(R.id.drums_layout));
		assertEquals(View.INVISIBLE, visibility(R.id.popup_layout));
		assertEquals(View.VISIBLE, visibility(R.id.choose_layout));
		assertEquals(R.drawable.bg, shownResource(activity.findViewById(R.id.inner).getBackground()));
		assertEquals(R.drawable.ic_drums_4,
				shownResource(((ImageView) activity.findViewById(R.id.choose4)).getDrawable()));
	}

	@Test
	public void choosingAKitShowsItsDrumsAndAnInterstitialThatReloadsWhenClosed() {
		// Counts show() calls in slot 0 and loadAd() calls in slot 1.
		final int[] shownAndLoaded = new int[2];
		InterstitialAd ad = new InterstitialAd(activity) {
			@Override
			public void show() {
				shownAndLoaded[0]++;
				super.show();
			}

			@Override
			public void loadAd(AdRequest request) {
				shownAndLoaded[1]++;
				super.loadAd(request);
			}
		};
		// The activity's own close listener is attached, because the stub closes the ad inside
		// show().
		ad.setAdListener(activity.new AdClosedListener(activity));
		ReflectionHelpers.setField(activity, "interstitialAd", ad);
		activity.loadInterstitial();

		activity.findViewById(R.id.startpiano).performClick();
		activity.findViewById(R.id.choose3).performClick();

		assertEquals(3, activity.selectedKit);
		assertEquals(View.INVISIBLE, visibility(R.id.choose_layout));
		assertEquals(View.INVISIBLE, visibility(R.id.choose_text));
		assertEquals(View.VISIBLE, visibility(R.id.drums_layout));
		assertEquals(R.drawable.drums_3,
				shownResource(((ImageView) activity.findViewById(R.id.drumsimg)).getDrawable()));
		// Every pad takes kit 3's light image but stays hidden until it is touched.
		for (int i = 1; i <= 10; i++) {
			assertEquals(View.INVISIBLE, visibility(pad(i)));
			assertEquals(R.drawable.drums_light_big_drum_3,
					shownResource(((ImageView) activity.findViewById(pad(i))).getDrawable()));
		}
		// Expect one show for the kit choice and two loads: the explicit one above and the reload
		// after the close.
		assertEquals(1, shownAndLoaded[0]);
		assertEquals(2, shownAndLoaded[1]);
		assertTrue(ad.isLoaded());
	}

	@Test
	public void touchingAPadLightsItAndPlaysItsSoundUntilLifted() {
		activity.findViewById(R.id.choose1).performClick();
		PadInfo kick = activity.drumList.get(4);

		// A touch at the centre of the kick's box lights pad 5 and plays the kick but not the
		// closed hat.
		touch(MotionEvent.ACTION_DOWN, kick.position.x + kick.width / 2, kick.position.y + kick.height / 2);
		assertEquals(View.VISIBLE, visibility(pad(5)));
		assertTrue(sounds().wasResourcePlayed(R.raw.kick));
		assertFalse(sounds().wasResourcePlayed(R.raw.hat_closed));

		// Lifting hides all ten pads, wherever the lift happens.
		touch(MotionEvent.ACTION_UP, 0, 0);
		for (int i = 1; i <= 10; i++) {
			assertEquals(View.INVISIBLE, visibility(pad(i)));
		}
	}

	@Test
	public void hitTestCountsEdgesAndEveryOverlappingPadButNothingOutside() {
		PadInfo kick = activity.drumList.get(4);
		PadInfo tom3 = activity.drumList.get(7);

		// The far corner (x + width, y + height) still hits, so the box test is inclusive; one
		// pixel further misses.
		touch(MotionEvent.ACTION_DOWN, kick.position.x + kick.width, kick.position.y + kick.height);
		assertTrue(sounds().wasResourcePlayed(R.raw.kick));
		sounds().clearPlayed();
		touch(MotionEvent.ACTION_DOWN, kick.position.x + kick.width + 1, kick.position.y + kick.height + 1);
		assertFalse(sounds().wasResourcePlayed(R.raw.kick));
		sounds().clearPlayed();

		// The origin lies in no pad's box, so none of the ten sounds plays.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		for (int raw : new int[] { R.raw.crash1, R.raw.tom1, R.raw.hat_closed, R.raw.snare, R.raw.kick,
				R.raw.tom2, R.raw.ride, R.raw.tom3, R.raw.crash2, R.raw.tom4 }) {
			assertFalse(sounds().wasResourcePlayed(raw));
		}

		// When two boxes overlap, the larger of their top-left corners lies in both; the assert
		// confirms it is inside tom3, and one touch there plays both sounds.
		int x = Math.max(kick.position.x, tom3.position.x);
		int y = Math.max(kick.position.y, tom3.position.y);
		assertTrue(x <= tom3.position.x + tom3.width && y <= tom3.position.y + tom3.height);
		touch(MotionEvent.ACTION_DOWN, x, y);
		assertTrue(sounds().wasResourcePlayed(R.raw.kick));
		assertTrue(sounds().wasResourcePlayed(R.raw.tom3));
	}

	@Test
	public void backButtonAndHardwareBackReturnToTheMenu() {
		// The back button and the system back both return to the menu, and the system back must
		// not finish the activity here.
		activity.findViewById(R.id.choose2).performClick();
		activity.findViewById(R.id.back).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.menu));
		assertEquals(View.VISIBLE, visibility(R.id.choose_text));

		activity.findViewById(R.id.startpiano).performClick();
		activity.findViewById(R.id.choose2).performClick();
		activity.onBackPressed();
		assertEquals(View.VISIBLE, visibility(R.id.menu));
		assertEquals(View.VISIBLE, visibility(R.id.choose_text));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void torchIsOnWhilePlayingAndCameraFollowsPauseAndResume() {
		activity.findViewById(R.id.choose1).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());

		activity.findViewById(R.id.back).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());

		// Held so the released camera can still be checked after the field is set to null.
		Camera open = camera();
		controller.pause();
		assertTrue(shadowOf(open).isReleased());
		assertNull(camera());
		controller.resume();
		assertNotNull(camera());
	}

	@Test
	public void menuButtonDarkensWhilePressed() {
		// Pressing sets a colour filter on the button image, and releasing clears it.
		ImageView start = (ImageView) activity.findViewById(R.id.startpiano);
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNotNull(start.getDrawable().getColorFilter());
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertNull(start.getDrawable().getColorFilter());
	}

	@Test
	public void tappingThePopupHidesIt() {
		assertEquals(View.VISIBLE, visibility(R.id.popup_layout));
		activity.findViewById(R.id.popup_layout).performClick();
		assertEquals(View.INVISIBLE, visibility(R.id.popup_layout));
	}
}
