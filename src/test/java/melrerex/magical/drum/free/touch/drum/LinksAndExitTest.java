/*
 * Robolectric tests for the menu's outgoing links, for back on the menu, and for the A1_Exit_Ads
 * screen, each run on a freshly set-up activity. Started intents are read back with
 * getNextStartedActivity, and messages with ShadowToast. goOffline clears the shadow
 * ConnectivityManager's active network, so ConnectivityUtil.isConnected returns false. The last
 * test checks decrypt against a value sealed here with DES under DrumApp.key.
 */
package melrerex.magical.drum.free.touch.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's links out, leaving the app, and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksAndExitTest {

	/**
	 * The text of the toast that every offline link shows.
	 */
	private static final String OFFLINE = "Please Check Internet Connection....";

	private static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what isConnected treats as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private static MainActivity menu() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void moreAppsViewsThePublishersApps() {
		MainActivity activity = menu();
		activity.findViewById(R.id.morpainos).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(ConnectivityUtil.url, intent.getDataString());
	}

	@Test
	public void rateViewsTheStorePageOrSaysThereIsNoStore() {
		MainActivity activity = menu();
		activity.findViewById(R.id.ratepiano).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

		// With activity checking on and no store app registered, the view intent cannot resolve,
		// so rate must fall back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.ratepiano).performClick();
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheStoreAddressThroughAChooser() {
		MainActivity activity = menu();
		activity.findViewById(R.id.sharepianos).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void offlineEveryLinkOnlyToasts() {
		MainActivity activity = menu();
		goOffline();
		for (int id : new int[] { R.id.morpainos, R.id.ratepiano, R.id.sharepianos }) {
			// Reset for each button, so a toast from the previous button cannot satisfy the check.
			ShadowToast.reset();
			activity.findViewById(id).performClick();
			assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void backOnTheMenuLeavesThroughTheExitScreenOnlyWhenOnline() {
		// Online, back on the menu starts the exit screen and finishes; offline, it only finishes.
		MainActivity online = menu();
		online.onBackPressed();
		assertEquals(A1_Exit_Ads.class.getName(),
				shadowOf(online).getNextStartedActivity().getComponent().getClassName());
		assertTrue(online.isFinishing());

		goOffline();
		MainActivity offline = menu();
		offline.onBackPressed();
		assertNull(shadowOf(offline).getNextStartedActivity());
		assertTrue(offline.isFinishing());
	}

	@Test
	public void exitScreenLoadsItsPageAndItsButtonsCloseOrReturn() {
		A1_Exit_Ads exit = Robolectric.buildActivity(A1_Exit_Ads.class).setup().get();
		WebView page = (WebView) exit.findViewById(R.id.adawebs);
		assertEquals(View.VISIBLE, page.getVisibility());
		String loaded = shadowOf(page).getLastLoadedUrl();
		// The page is the decrypted base plus Exit/exitapps.html; the second assert makes sure
		// decrypt changed the stored string rather than passing it through.
		assertEquals(MainActivity.decrypt(ConnectivityUtil.encryptedUrl) + "Exit/exitapps.html", loaded);
		assertNotEquals(ConnectivityUtil.encryptedUrl + "Exit/exitapps.html", loaded);

		// shaoeapps returns to MainActivity and closes the exit screen; imgvclose only closes it.
		exit.findViewById(R.id.shaoeapps).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(exit.isFinishing());

		A1_Exit_Ads closing = Robolectric.buildActivity(A1_Exit_Ads.class).setup().get();
		closing.findViewById(R.id.imgvclose).performClick();
		assertTrue(closing.isFinishing());
		assertNull(shadowOf(closing).getNextStartedActivity());
	}

	@Test
	public void exitScreenOfflineDropsThePage() {
		goOffline();
		A1_Exit_Ads exit = Robolectric.buildActivity(A1_Exit_Ads.class).setup().get();
		// GONE rather than INVISIBLE, so the page takes no layout space.
		assertEquals(View.GONE, exit.findViewById(R.id.adawebs).getVisibility());
	}

	@Test
	public void decryptReadsDesUnderTheAppKeyAndLeavesOtherInputAlone() throws Exception {
		// Encrypts with the default DES transformation and the UTF-8 bytes of DrumApp.key, then
		// Base64-encodes, so decrypt must undo those steps.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(DrumApp.key.getBytes("UTF8"))));
		String sealed = Base64.encodeToString(cipher.doFinal("drums".getBytes("UTF8")), Base64.DEFAULT);
		assertEquals("drums", MainActivity.decrypt(sealed));

		// "abcd" decodes to three bytes, which is not a whole DES block, and decrypt returns the
		// input unchanged.
		assertEquals("abcd", MainActivity.decrypt("abcd"));
	}
}
