package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Tells StartActivity's handler, with message 121, that the banner has loaded, so the bar is shown.
 */
public class BannerAdListner extends AdListener {
	private Handler handler;

	public BannerAdListner(Context context, Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		handler.sendEmptyMessage(121);
	}
}
