package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import java.util.Random;

/**
 * Ad counters shared by the screens. StartActivity shows an interstitial after min to max launches,
 * ThemeActivity after minBig to maxBig taps; startAd counts those taps.
 */
public class AdCounter {
	public static int min = 2;
	public static int max = 4;
	public static int minBig = 2;
	public static int maxBig = 5;
	public static int startAd = 0;

	private static final Random random = new Random();

	// A random int from min to max, both included.
	public static int randInt(int min, int max) {
		return random.nextInt(max - min + 1) + min;
	}
}
