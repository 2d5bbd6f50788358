package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import com.facebook.ads.InterstitialAd;

/**
 * The Audience Network interstitial that StartActivity loads, and its placement id (a placeholder,
 * to be replaced with the publisher's own).
 */
public class FullAD {
	public static InterstitialAd interstitialAd;
	public static String placementId = "lock-screen-interstitial-placement";
}
