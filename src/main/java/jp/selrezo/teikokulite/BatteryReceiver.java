package jp.selrezo.teikokulite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Receives the battery broadcasts that TeikokuLA registers for and keeps the level, in percent,
 * in activity.batteryLevel for the battery display.
 */
public class BatteryReceiver extends BroadcastReceiver {
	private TeikokuLA activity;

	public BatteryReceiver(TeikokuLA activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// A broadcast without a level or scale leaves the last value in place.
			if (level >= 0 && scale > 0) {
				activity.batteryLevel = level * 100 / scale;
			}
		}
	}
}
