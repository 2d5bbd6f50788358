/*
 * Lets the user pick one of nine lock-screen backgrounds. Tapping image t1 through t9 stores the
 * matching number, 1 to 9, under "selecttheme" in "SettingPreference", and StartActivity reads
 * that key to choose the background image when its lock is touched. Each tap first passes through
 * a process-wide counter that sometimes requests and shows an AdMob interstitial. It then shows a
 * toast, closes the screen and plays a right-slide transition. Opening uses a left-slide
 * transition, and the back key plays the same right-slide exit as a tap.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ThemeActivity extends Activity{

	SharedPreferences prefs;
	/**
	 * Replaced with a new instance each time the counter triggers a request; the listener reads it
	 * back through ThemeActivity.this.
	 */
	InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			  
        setContentView(R.layout.activity_theme);

        // Called right after setContentView in onCreate, so the left-slide pair becomes the entry
        // animation for this screen.
        overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
        prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        ImageView t1 = findViewById(R.id.t1);
        ImageView t2 = findViewById(R.id.t2);
        ImageView t3 = findViewById(R.id.t3);
        ImageView t4 = findViewById(R.id.t4);
        ImageView t5 = findViewById(R.id.t5);
        ImageView t6 = findViewById(R.id.t6);
        ImageView t7 = findViewById(R.id.t7);
        ImageView t8 = findViewById(R.id.t8);
        ImageView t9 = findViewById(R.id.t9);
        
        Toast.makeText(ThemeActivity.this, "Tap to select background", Toast.LENGTH_SHORT).show();
		// All nine handlers follow the same steps and differ only in the number stored, 1 for t1
		// through 9 for t9.
		t1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadFullScreenAd();
				SharedPreferences.Editor editor1 = prefs.edit();
				editor1.putInt("selecttheme",1);
				// commit writes synchronously, so the choice is saved before this screen closes
				// and is read the next time StartActivity handles a touch.
				editor1.commit();
				Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
				ThemeActivity.this.finish();
				// Called right after finish, so the right-slide pair is used as the exit
				// animation.
				overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			}
		});
		 t2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",2);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();	
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",3);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",4);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",5);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",6);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",7);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t8.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",8);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});
		 
		 t9.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadFullScreenAd();
					SharedPreferences.Editor editor1 = prefs.edit();
					editor1.putInt("selecttheme",9);
					editor1.commit();
					Toast.makeText(getApplicationContext(), "Background Selected", Toast.LENGTH_SHORT).show();
					ThemeActivity.this.finish();
					overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
				}
			});

	}
	/**
	 * Only delegates to super; resuming does no extra work here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		

	}

	

	/**
	 * Plays the same right-slide exit that a background tap uses.
	 */
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
	}
	

	/**
	 * AdCounter.startAd is a static field and is not saved, so the count lasts only as long as the
	 * process. It goes back to 0 whenever an ad is requested.
	 */
	private void loadFullScreenAd() {

		// Example: a count of 3 becomes 4, and an ad is requested only if 4 equals
		// AdCounter.maxBig or the number that randInt(minBig, maxBig) draws on this call. A new
		// random number is drawn on every tap.
		++AdCounter.startAd;
		if ((AdCounter.startAd == AdCounter.maxBig || AdCounter.startAd == AdCounter
				.randInt(AdCounter.minBig, AdCounter.maxBig))) {
			AdCounter.startAd = 0;

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.admob_intersitials));
			interstitialAd.loadAd(new AdRequest.Builder().build());

			// The listener is an anonymous subclass of FullAdListener that adds a show step once
			// the load completes.
			interstitialAd.setAdListener(new FullAdListener(this) {

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// isLoaded is checked before show, so show is called only on a loaded ad.
					if (ThemeActivity.this.interstitialAd.isLoaded()) {
						ThemeActivity.this.interstitialAd.show();
					}

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Failure is only passed on to FullAdListener; no retry happens here.
					super.onAdFailedToLoad(errorCode);

				}
			});

		}

	}
	
	
}
