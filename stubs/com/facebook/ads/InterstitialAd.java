// Stand-in for the Audience Network SDK's InterstitialAd: its load succeeds later on the main
// looper, as a served ad would, and show() tells the listener the ad was displayed. No ad is
// fetched or drawn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener adListener;
	private boolean shown;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public void show() {
		shown = true;
		if (adListener != null) {
			adListener.onInterstitialDisplayed(this);
		}
	}

	public boolean wasShown() {
		return shown;
	}
}
