/*
 * Robolectric tests that build StartActivity and check what it does with the preferences it reads,
 * the time-tick and battery broadcasts, a touch on the lock, keys, phone calls, the banner and the
 * launch counter. Preferences are written with commit() before the activity is set up, so onCreate
 * already sees them. Ads load only when the main looper runs, because their load posts the loaded
 * callback there, so tests that check a banner or interstitial idle the looper before asserting.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * The same application context the activity uses, so the preferences and broadcasts here reach
	 * it.
	 */
	private final Application context = RuntimeEnvironment.getApplication();

	@Before
	public void clearAd() {
		// FullAD.interstitialAd is static and outlives a test, so it is cleared first;
		// launchBelowMinOnlyCounts relies on null meaning no interstitial was made in that test.
		FullAD.interstitialAd = null;
	}

	/**
	 * The settings file the activity reads its theme, door and sound choices from.
	 */
	private SharedPreferences settings() {
		return context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
	}

	/**
	 * Holds the launch count under "clickedForAD".
	 */
	private SharedPreferences counter() {
		return context.getSharedPreferences("StartActivity", Context.MODE_PRIVATE);
	}

	/**
	 * Compares views by the resource id their drawable came from; the view must be an ImageView or
	 * the cast fails.
	 */
	private static int resId(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensFullScreenWithDoorsTimeAndDate() {
		// Door theme 3 should put th3w1 and th3w2 on the two windows.
		settings().edit().putInt("doortheme", 3).commit();
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(R.drawable.th3w1, resId(activity.findViewById(R.id.window1)));
		assertEquals(R.drawable.th3w2, resId(activity.findViewById(R.id.window2)));
		TextView time = activity.findViewById(R.id.tv_time);
		TextView date = activity.findViewById(R.id.tv_date);
		// Time must be two-digit 24-hour "HH:mm", e.g. "09:05" passes and "9:05" fails; the date
		// must read like "Monday, 7 March".
		assertTrue(time.getText().toString().matches("[0-2]\\d:[0-5]\\d"));
		assertTrue(date.getText().toString().matches("[A-Z][a-z]+day, \\d{1,2} [A-Z][a-z]+"));
		assertEquals("VERDANA.TTF",
				shadowOf(date.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void timeTickRefreshesClockUntilDestroyed() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class)
				.setup();
		TextView time = controller.get().findViewById(R.id.tv_time);
		TextView date = controller.get().findViewById(R.id.tv_date);
		// Blanked so any text seen afterwards comes from the tick receiver, not from onCreate.
		time.setText("");
		date.setText("");

		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Broadcasts are delivered on the main looper, so it is idled before the views are read.
		ShadowLooper.idleMainLooper();
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertFalse(date.getText().toString().isEmpty());

		// After destroy, no receiver may remain for either action, so the activity must unregister
		// both.
		controller.destroy();
		assertTrue(shadowOf(context).getReceiversForIntent(
				new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
		assertTrue(shadowOf(context).getReceiversForIntent(
				new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
	}

	/**
	 * Scale 100 makes the level a percent: 42 gives "42%" and, times 100, a drawable level of
	 * 4200.
	 */
	private static Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
	}

	@Test
	public void batteryShowsLevelAndCharging() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		View power = activity.findViewById(R.id.power);

		context.sendBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING));
		ShadowLooper.idleMainLooper();
		assertEquals("42%", ((TextView) activity.findViewById(R.id.tv_power)).getText().toString());
		assertEquals(4200, activity.findViewById(R.id.batteryImg).getBackground().getLevel());
		assertEquals(View.VISIBLE, power.getVisibility());

		// Discharging hides the charging image with INVISIBLE, not GONE.
		context.sendBroadcast(battery(41, BatteryManager.BATTERY_STATUS_DISCHARGING));
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, power.getVisibility());
	}

	@Test
	public void touchOnLockShowsChosenBackgroundPlaysSoundAndUnlocks() {
		// Theme 5 should show g5 on touch; with "sound" false and choice 2, the j2 player is the
		// one that runs.
		settings().edit().putInt("selecttheme", 5).putBoolean("sound", false).putInt("soundselect", 2)
				.commit();
		// Registers a 300 ms clip with no preparation delay for that raw resource's URI, which the
		// shadow player needs before it can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.j2), new ShadowMediaPlayer.MediaInfo(300, 0));
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		View lock = activity.findViewById(R.id.lock);

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to start the unlock.
		lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(R.drawable.g5, resId(activity.findViewById(R.id.mylock1)));
		assertTrue(activity.mediaPlayer2.isPlaying());
		assertFalse(activity.isFinishing());

		// At 1200 ms the lock and first window are hidden but the activity is still open; it
		// finishes by 1800 ms, so the finish delay lies in that range.
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		assertEquals(View.INVISIBLE, lock.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.window1).getVisibility());
		assertFalse(activity.isFinishing());
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fifthSoundIsPlayed() {
		// Choice 5 must start mediaPlayer5, not an earlier player.
		settings().edit().putBoolean("sound", false).putInt("soundselect", 5).commit();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.j5), new ShadowMediaPlayer.MediaInfo(300, 0));
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		long now = SystemClock.uptimeMillis();
		activity.findViewById(R.id.lock)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(activity.mediaPlayer5.isPlaying());
	}

	@Test
	public void keysBackMenuAndSearchAreSwallowed() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);

		for (int key : new int[] { KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU,
				KeyEvent.KEYCODE_SEARCH }) {
			// True means the activity consumed the key, so the system acts on none of the three.
			assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		// Back, search and the menu must all leave the lock screen open.
		activity.onBackPressed();
		assertFalse(activity.onSearchRequested());
		assertFalse(activity.onMenuOpened(0, null));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void ringingOrAnsweredCallClosesLockScreen() {
		for (int state : new int[] { TelephonyManager.CALL_STATE_RINGING,
				TelephonyManager.CALL_STATE_OFFHOOK }) {
			StartActivity activity = Robolectric.setupActivity(StartActivity.class);
			// Setting the state notifies the activity's listener right away, and either ringing or
			// off-hook must finish it.
			shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.setCallState(state);
			assertTrue(activity.isFinishing());
		}

		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// This activity is destroyed before the call rings, so its phone-state listener has to be
		// gone by then or it would finish.
		StartActivity closed = Robolectric.buildActivity(StartActivity.class).setup().destroy().get();
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(closed.isFinishing());
	}

	@Test
	public void bannerIsShownOnceLoaded() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		FrameLayout adBar = activity.findViewById(R.id.adBar);
		// The AdView is added during setup, but the bar becomes visible only after the looper runs
		// its load.
		assertTrue(adBar.getChildAt(0) instanceof AdView);

		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, adBar.getVisibility());
	}

	@Test
	public void offlineRequestsNoBanner() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		ShadowLooper.idleMainLooper();

		FrameLayout adBar = activity.findViewById(R.id.adBar);
		assertEquals(0, adBar.getChildCount());
		assertEquals(View.GONE, adBar.getVisibility());
	}

	@Test
	public void launchCountReachingMaxShowsInterstitialAndResets() {
		// Starting at max - 1, this launch reaches max, so the count resets to 0 and an
		// interstitial is made; it is shown only after its load completes on the looper.
		counter().edit().putInt("clickedForAD", AdCounter.max - 1).commit();
		Robolectric.setupActivity(StartActivity.class);

		assertEquals(0, counter().getInt("clickedForAD", -1));
		assertNotNull(FullAD.interstitialAd);
		ShadowLooper.idleMainLooper();
		assertTrue(FullAD.interstitialAd.wasShown());
	}

	@Test
	public void launchBelowMinOnlyCounts() {
		// With no stored count, one launch makes it 1, below min, so no interstitial is created.
		Robolectric.setupActivity(StartActivity.class);

		assertEquals(1, counter().getInt("clickedForAD", -1));
		assertNull(FullAD.interstitialAd);
	}
}
