/*
 * Rewrites the time and date views on every broadcast it receives, whatever its action, by handing
 * the two views kept from construction to a fresh TimeAndDateSetter.
 */
package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Refreshes the time and date on each ACTION_TIME_TICK.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
	private TextView tvTime;
	private TextView tvDate;

	public TimeChangeReceiver(TextView time, TextView date) {
		this.tvTime = time;
		this.tvDate = date;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		new TimeAndDateSetter(tvTime, tvDate).setTimeAndDate();
	}
}
