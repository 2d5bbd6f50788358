/*
 * Shows a full-screen lock screen that the user opens by touching the lock image. onCreate sets
 * the door panel images from "SettingPreference". It then wires the touch handler, registers
 * time-tick and battery receivers and a call-state listener, and may load a banner and an
 * interstitial ad. A touch sets the chosen background, may play a chosen sound and animates both
 * door panels. When the first panel's animation ends, the activity finishes half a second later,
 * and a ringing or answered call finishes it at once. onDestroy undoes the receivers and the call
 * listener and releases the sound players.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends Activity implements View.OnTouchListener,
		AdListener, InterstitialAdListener {
	ImageView mylock1;
	public RelativeLayout mylock;
	private RelativeLayout layout;
	SharedPreferences prefs;
	SharedPreferences preferences;
	ImageView lock;
	ImageView power;
	ImageView window1, window2;
	Handler bannerHandler;

	MediaPlayer mediaPlayer1, mediaPlayer2, mediaPlayer3, mediaPlayer4,
			mediaPlayer5;
	/**
	 * Static, so these two animations are shared by every instance and replaced each time onCreate
	 * runs.
	 */
	public static Animation animation1, animation2;
	InterstitialAd interstitialAd;
	/**
	 * These flags guard the unregister calls in onDestroy, which run only for receivers that
	 * onCreate actually registered.
	 */
	private boolean isTimeReceiverRegistered;
	private boolean isPowerReceiverRegistered;
	private PowerChangeReceiver powerChangeReceiver;
	private TimeChangeReceiver timeChangeReceiver;
	private PhoneStateListener phoneStateListener;
	private TextView tvTime;
	private TextView tvPower;
	private TextView tvDate;
	public RelativeLayout batteryImg;
	AdView adView;
	FrameLayout adBar;
	public Bitmap clockBitmap;
	ImageView doorView;

	@SuppressLint({ "WorldWriteableFiles", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		adBar = findViewById(R.id.adBar);

		// The banner is requested only when a network is connected, so with no network adBar gets
		// no AdView at all.
		if (isNetworkAvailable()) {
			LoadBannerAd(adBar);
		}

		// readPreferences returns 0 for a missing key, so both branches store the value that was
		// just read; the real increment happens in loadFullScreenAd.
		int counter = readPreferences("clickedForAD");
		if (counter == 0) {
			SavePreferences("clickedForAD", 0);
		} else {
			SavePreferences("clickedForAD", counter);
		}

		loadFullScreenAd();
		lock = findViewById(R.id.lock);
		window1 = findViewById(R.id.window1);
		window2 = findViewById(R.id.window2);

		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		power = findViewById(R.id.power);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.animation);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.animation2);

		// A repeat count of 1 plays each animation twice in total, the first run plus one repeat.
		animation1.setRepeatCount(1);
		animation2.setRepeatCount(1);
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Close the lock screen when a call rings or is answered
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {

					finish();
				}
				if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					finish();

				}
			}
		};
		// The same listener object is detached with LISTEN_NONE in onDestroy, which is why it is
		// kept in a field.
		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// "doortheme" defaults to 1; any value outside 1 to 4 leaves the panel images that the
		// layout defines.
		if (prefs.getInt("doortheme", 1) == 1) {
			window1.setImageResource(R.drawable.th1w1);
			window2.setImageResource(R.drawable.th1w2);
		} else if (prefs.getInt("doortheme", 1) == 2) {
			window1.setImageResource(R.drawable.th2w1);
			window2.setImageResource(R.drawable.th2w2);
		} else if (prefs.getInt("doortheme", 1) == 3) {
			window1.setImageResource(R.drawable.th3w1);
			window2.setImageResource(R.drawable.th3w2);

		} else if (prefs.getInt("doortheme", 1) == 4) {
			window1.setImageResource(R.drawable.th4w1);
			window2.setImageResource(R.drawable.th4w2);

		}

		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				MODE_PRIVATE);

		layout = findViewById(R.id.mylock);
		mylock1 = findViewById(R.id.mylock1);

		lock.setOnTouchListener(this);
		// Players 1 to 5 match the values 1 to 5 of "soundselect" in onTouch, and each one is
		// released in onDestroy.
		mediaPlayer1 = MediaPlayer.create(this, R.raw.j1);
		mediaPlayer2 = MediaPlayer.create(this, R.raw.j2);
		mediaPlayer3 = MediaPlayer.create(this, R.raw.j3);
		mediaPlayer4 = MediaPlayer.create(this, R.raw.j4);
		mediaPlayer5 = MediaPlayer.create(this, R.raw.j5);

		tvTime = findViewById(R.id.tv_time);
		tvPower = findViewById(R.id.tv_power);
		tvDate = findViewById(R.id.tv_date);
		batteryImg = findViewById(R.id.batteryImg);
		mylock = findViewById(R.id.batteryImg);

		Typeface.createFromAsset(getAssets(), "abc.ttf");
		Typeface VERDANA = Typeface
				.createFromAsset(getAssets(), "VERDANA.TTF");
		tvTime.setTextColor(Color.WHITE);
		tvTime.setTextSize(60);
		tvDate.setTypeface(VERDANA);
		tvDate.setTextSize(17);
		tvDate.setTextColor(Color.parseColor("#FFFFFF"));

		tvPower.setTypeface(VERDANA);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);
		tvPower.setTypeface(VERDANA);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);

		// ACTION_TIME_TICK arrives only once a minute, so the text is also set directly below and
		// does not stay blank until the first tick.
		IntentFilter timeFilter = new IntentFilter();
		timeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		this.registerReceiver(timeChangeReceiver, timeFilter);
		isTimeReceiverRegistered = true;

		// Any exception here is dropped, leaving the time and date views as the layout set them.
		try {
			new TimeAndDateSetter(tvTime, tvDate).setTimeAndDate();
		} catch (Exception e) {
		}

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		IntentFilter powerFilter = new IntentFilter();
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg,
				power);
		this.registerReceiver(powerChangeReceiver, powerFilter);
		isPowerReceiverRegistered = true;

	}

	/**
	 * Returning true consumes every key event, so hardware keys do nothing while this screen is
	 * shown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow every key while the lock screen is shown
		return true;
	}

	/**
	 * super is not called, so the back key does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Returning false keeps the options menu from opening.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;

	}

	@Override
	public boolean onSearchRequested() {
		// Returning false declines the search request.
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Receivers are unregistered only if their flag shows they were registered.
		if (isTimeReceiverRegistered) {
			unregisterReceiver(timeChangeReceiver);
		}
		if (isPowerReceiverRegistered) {
			unregisterReceiver(powerChangeReceiver);
		}
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		// MediaPlayer.create returns null when a sound cannot be prepared.
		for (MediaPlayer player : new MediaPlayer[] { mediaPlayer1, mediaPlayer2, mediaPlayer3,
				mediaPlayer4, mediaPlayer5 }) {
			if (player != null) {
				player.release();
			}
		}

	}

	/**
	 * This runs for each touch event on the lock. It returns false, so the event is left
	 * unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
		case R.id.lock:
			// "selecttheme" holds 1 to 9 as ThemeActivity stores it; any other value keeps
			// mylock1's current image.
			if (prefs.getInt("selecttheme", 1) == 1) {
				mylock1.setImageResource(R.drawable.g1);

			} else if (prefs.getInt("selecttheme", 1) == 2) {
				mylock1.setImageResource(R.drawable.g2);
			} else if (prefs.getInt("selecttheme", 1) == 3) {
				mylock1.setImageResource(R.drawable.g3);
			} else if (prefs.getInt("selecttheme", 1) == 4) {
				mylock1.setImageResource(R.drawable.g4);
			} else if (prefs.getInt("selecttheme", 1) == 5) {
				mylock1.setImageResource(R.drawable.g5);
			} else if (prefs.getInt("selecttheme", 1) == 6) {
				mylock1.setImageResource(R.drawable.g6);
			} else if (prefs.getInt("selecttheme", 1) == 7) {
				mylock1.setImageResource(R.drawable.g7);
			} else if (prefs.getInt("selecttheme", 1) == 8) {
				mylock1.setImageResource(R.drawable.g8);
			} else if (prefs.getInt("selecttheme", 1) == 9) {
				mylock1.setImageResource(R.drawable.g9);
			}

			// A sound plays only when the stored "sound" flag is false, and since the default is
			// true, no sound plays until that flag is stored. "soundselect" values outside 1 to 5
			// play nothing.
			if (prefs.getBoolean("sound", true) == false) {

				if (prefs.getInt("soundselect", 1) == 1) {
					mediaPlayer1.start();
				} else if (prefs.getInt("soundselect", 1) == 2) {
					mediaPlayer2.start();
				} else if (prefs.getInt("soundselect", 1) == 3) {
					mediaPlayer3.start();
				} else if (prefs.getInt("soundselect", 1) == 4) {
					mediaPlayer4.start();
				} else if (prefs.getInt("soundselect", 1) == 5) {
					mediaPlayer5.start();
				}
			}

			RotateAnimation anim = new RotateAnimation(0, 60,
					RotateAnimation.ABSOLUTE, 0, RotateAnimation.RELATIVE_TO_SELF,
					0.7f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(1000);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);

			// animation1 is loaded in onCreate; the door animations are loaded fresh on each
			// touch.
			lock.startAnimation(animation1);
			Animation animation3 = AnimationUtils.loadAnimation(this,
					R.anim.imgclick);
			Animation animation4 = AnimationUtils.loadAnimation(this,
					R.anim.animation2);
			// Only window1's animation has a listener, so its end alone hides the views and
			// schedules finish; window2's animation runs with no callback.
			animation3.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					prefs.getBoolean("sound", true);
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					lock.setVisibility(View.INVISIBLE);
					window1.setVisibility(View.INVISIBLE);

					// finish is posted 500 ms later on the main thread, which leaves time for the
					// second panel's animation to show before the activity closes.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							finish();

						}
					}, 500);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			window1.startAnimation(animation3);
			window2.startAnimation(animation4);

			break;
		}
		return false;
	}

	/**
	 * True only when an active network exists and reports itself as connected; with no active
	 * network, getActiveNetworkInfo gives null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void LoadBannerAd(FrameLayout adLayout) {

		// A message with code 121 makes adBar visible. The handler is handed to BannerAdListner,
		// and any other code is ignored.
		bannerHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) {
					adBar.setVisibility(View.VISIBLE);
				}

				return false;
			}
		});

		this.adView = new AdView(this);
		this.adView.setAdUnitId(getResources().getString(
				R.string.admob_banner));
		this.adView.setAdSize(AdSize.SMART_BANNER);
		this.adView.setAdListener(new BannerAdListner(this, bannerHandler));
		// The banner is centred horizontally inside the ad bar and sized to its own content.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		adLayout.addView(adView, params);

		this.adView.loadAd(new AdRequest.Builder().build());
		System.out.println("admob called");

	}

	// Stores the ad click counter
	private void SavePreferences(String key, int value) {
		// getPreferences uses this activity's own private preference file, separate from
		// "SettingPreference". commit writes synchronously before returning.
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	// Reads the ad click counter
	private int readPreferences(String key) {
		SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
		return sharedPreferences.getInt(key, 0);
	}

	/**
	 * Counts launches in persisted prefs. Example: a stored 2 becomes 3 and is saved. If 3 equals
	 * AdCounter.max, or the value AdCounter.randInt(AdCounter.min, AdCounter.max) returns on this
	 * call, the counter goes back to 0 and an interstitial is requested.
	 */
	private void loadFullScreenAd() {

		// The incremented count is committed before the comparison, so a launch that does not
		// trigger an ad is still counted.
		int counter = readPreferences("clickedForAD");
		++counter;
		SavePreferences("clickedForAD", counter);
		if (counter == AdCounter.max
				|| counter == AdCounter.randInt(AdCounter.min, AdCounter.max)) {
			SavePreferences("clickedForAD", 0);
			loadInterstitialAd();

		}

	}

	private void loadInterstitialAd() {

		// The ad is kept in the static FullAD.interstitialAd, and onAdLoaded shows it through that
		// same field, so each new request replaces the one shown there.
		FullAD.interstitialAd = new com.facebook.ads.InterstitialAd(this,
				FullAD.placementId);
		FullAD.interstitialAd.setAdListener(this);
		FullAD.interstitialAd.loadAd();
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

		// The interstitial is shown as soon as it finishes loading, over the lock screen.
		FullAD.interstitialAd.show();
	}

	/**
	 * Errors, clicks, display and dismissal trigger no action, so a failed load simply shows no
	 * ad.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {

	}

}
