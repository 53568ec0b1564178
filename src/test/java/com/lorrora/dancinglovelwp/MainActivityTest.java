/*
 * Robolectric tests driving MainActivity through its lifecycle to check its buttons, banner bar,
 * interstitials and wallpaper chooser. Ad work posted to the main looper runs only when a test
 * idles it, so ad assertions follow an idle or awaitDialog's polling.
 */
package com.lorrora.dancinglovelwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() carries the activity through create, start and resume, so anything begun on resume
	 * is already running.
	 */
	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the main looper until an interstitial started on the activity's timer thread shows. */
	private Dialog awaitDialog(Dialog previous) throws InterruptedException {
		// Polls up to 100 times with 20 ms sleeps, roughly two seconds, idling the main looper
		// each time so that work posted from the other thread gets run; null means no new dialog
		// appeared.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// getLatestDialog keeps returning a dismissed dialog, so previous is excluded to wait
			// for a newer one.
			if (dialog != null && dialog != previous && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(20);
		}
		return null;
	}

	@Test
	public void launchOpensMainScreenWithButtonsAndHiddenAdBar() {
		// No looper idle follows create(), so nothing posted has run yet and the bar must still be
		// GONE.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(activity.getApplication() instanceof LiveWallpaper);
		assertNotNull(activity.findViewById(R.id.bgoto));
		assertNotNull(activity.findViewById(R.id.bclose));
		assertEquals(View.GONE, activity.findViewById(R.id.adBar).getVisibility());
	}

	@Test
	public void bannerLoadedShowsAdBar() {
		MainActivity activity = launch();
		// Idling delivers the banner's posted load, whose callback must have made the bar VISIBLE
		// with the AdView as its first child.
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout adBar = (FrameLayout) activity.findViewById(R.id.adBar);
		assertTrue(adBar.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, adBar.getVisibility());
	}

	@Test
	public void interstitialShowsAfterStartAndAgainOnEachTap() throws InterruptedException {
		MainActivity activity = launch();
		Dialog first = awaitDialog(null);
		assertNotNull(first);
		first.dismiss();
		activity.findViewById(R.id.bgoto).performClick();
		Dialog second = awaitDialog(first);
		assertNotNull(second);
		assertNotSame(first, second);
	}

	@Test
	public void setWallpaperOpensChooserWithService() {
		MainActivity activity = launch();
		activity.findViewById(R.id.bgoto).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, MyWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void closeFinishesActivity() {
		MainActivity activity = launch();
		activity.findViewById(R.id.bclose).performClick();
		assertTrue(activity.isFinishing());
	}

}
