package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base listener of ThemeActivity's interstitial; the screen overrides the callbacks it needs.
 */
public class FullAdListener extends AdListener {

	public FullAdListener(Context context) {
	}
}
