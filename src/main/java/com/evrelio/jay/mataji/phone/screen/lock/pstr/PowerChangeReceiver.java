package com.evrelio.jay.mataji.phone.screen.lock.pstr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the battery on ACTION_BATTERY_CHANGED: the level as text, the level as the fill of the
 * battery bar's background, and the charging image only while the phone charges.
 */
public class PowerChangeReceiver extends BroadcastReceiver {
	private TextView tvPower;
	private RelativeLayout batteryImg;
	private ImageView power;

	public PowerChangeReceiver(TextView tvPower, RelativeLayout batteryImg, ImageView power) {
		this.tvPower = tvPower;
		this.batteryImg = batteryImg;
		this.power = power;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
		tvPower.setText(level + "%");
		// A drawable's level runs from 0 to 10000.
		batteryImg.getBackground().setLevel(level * 100);
		power.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
	}
}
