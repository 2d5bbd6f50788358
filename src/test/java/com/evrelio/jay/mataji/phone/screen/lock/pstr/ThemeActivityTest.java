/*
 * Robolectric tests of ThemeActivity: it shows a hint toast on start, stores the tapped
 * background's number under "selecttheme" and closes with a right slide. Each tap also adds to the
 * static AdCounter.startAd, and reaching AdCounter.maxBig resets it and shows an interstitial.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

	@Before
	public void resetTapCount() {
		// startAd is static and would carry taps over from an earlier test.
		AdCounter.startAd = 0;
	}

	private static void assertClosedWithRightSlide(ThemeActivity activity) {
		assertTrue(activity.isFinishing());
		// Both the enter and exit animations of the closing transition must be the right-slide
		// ones.
		assertEquals(R.anim.trans_right_in,
				shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.trans_right_out,
				shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void tapStoresChoiceAndCloses() {
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		assertEquals("Tap to select background", ShadowToast.getTextOfLatestToast());

		// Tapping t7 stores 7 and shows the confirmation toast.
		activity.findViewById(R.id.t7).performClick();
		assertEquals(7, RuntimeEnvironment.getApplication()
				.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getInt("selecttheme", 0));
		assertEquals("Background Selected", ShadowToast.getTextOfLatestToast());
		assertClosedWithRightSlide(activity);
	}

	@Test
	public void backClosesWithRightSlide() {
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		activity.onBackPressed();
		assertClosedWithRightSlide(activity);
	}

	@Test
	public void tapCountReachingMaxBigShowsInterstitialAndResets() {
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		// One tap brings the count to 1, below maxBig, so no interstitial is made.
		activity.findViewById(R.id.t1).performClick();
		assertEquals(1, AdCounter.startAd);
		assertNull(activity.interstitialAd);

		// At maxBig - 1 the next tap reaches maxBig, resetting the count to 0; show() counts only
		// once the ad has loaded, so the looper must be idled first.
		AdCounter.startAd = AdCounter.maxBig - 1;
		activity.findViewById(R.id.t2).performClick();
		assertEquals(0, AdCounter.startAd);
		ShadowLooper.idleMainLooper();
		assertTrue(activity.interstitialAd.wasShown());
	}
}
