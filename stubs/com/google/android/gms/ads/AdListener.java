// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks a banner or interstitial
// makes when its ad loads or fails.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
