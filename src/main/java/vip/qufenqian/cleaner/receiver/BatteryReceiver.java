/*
 * Receives battery broadcasts and copies their readings into the shared status held by
 * BatteryInfoManager. The stored status is fetched, or created if none exists, and each field from
 * the intent is compared with it. The status is saved back only when at least one field differed,
 * so repeated identical broadcasts cause no writes.
 */
package vip.qufenqian.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import core.device.base.battery.BatteryInfoManager;
import cleanlib.battery.model.info.BatteryStatusInfo;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Default for extras missing from the intent, so a missing reading is stored as -1.
     */
    private static final int UNKNOWN = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        BatteryStatusInfo batteryStatus = BatteryInfoManager.getInstance().getBatteryStatus();
        boolean changed = false;
        if (batteryStatus == null) {
            batteryStatus = new BatteryStatusInfo();
        }

        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        if (batteryStatus.getHealth() != health) {
            batteryStatus.setHealth(health);
            changed = true;
        }

        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, UNKNOWN);
        if (batteryStatus.getTemperature() != temperature) {
            batteryStatus.setTemperature(temperature);
            changed = true;
        }

        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, UNKNOWN);
        if (batteryStatus.getVoltage() != voltage) {
            batteryStatus.setVoltage(voltage);
            changed = true;
        }

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, UNKNOWN);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, UNKNOWN);
        // Level is turned into a percentage, e.g. level 45 with scale 100 gives 45.0; the cast to
        // float comes first so the division is not integer division.
        float percentage = (float) level / scale * 100;
        // Float.compare is used instead of != so that the float level is compared exactly,
        // including special float values.
        if (Float.compare(percentage, batteryStatus.getLevel()) != 0) {
            batteryStatus.setLevel(percentage);
            changed = true;
        }

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, UNKNOWN);
        if (batteryStatus.getStatus() != status) {
            batteryStatus.setStatus(status);
            changed = true;
        }

        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // An empty or missing technology string leaves the stored value unchanged rather than
        // clearing it.
        if (!TextUtils.isEmpty(technology) && !technology.equals(batteryStatus.getTechnology())) {
            batteryStatus.setTechnology(technology);
            changed = true;
        }
        if (changed) {
            BatteryInfoManager.getInstance().saveBatteryStatus(batteryStatus);
        }
    }
}
