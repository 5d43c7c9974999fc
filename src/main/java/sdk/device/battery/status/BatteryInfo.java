/*
 * Reads one battery snapshot from a battery-changed intent in the constructor and stores it in
 * final fields, so the getters only return what was read then. The device's full capacity is not
 * in the intent, so the caller passes it in separately.
 */
package sdk.device.battery.status;

import android.content.Intent;
import android.os.BatteryManager;

/** One battery reading, taken from an ACTION_BATTERY_CHANGED intent. */
public class BatteryInfo {
    private final int status;
    private final int health;
    private final int level;
    private final int plugged;
    private final int voltage;
    private final float temperature;
    private final float capacity;
    private final String technology;

    public BatteryInfo(Intent intent, float capacity) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // A missing level comes back as -1 and stays negative in level, so callers should treat a
        // negative level as unknown.
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Turns raw into a percent with integer division. For example, raw 45 of scale 50 gives
        // 90. A negative raw or a non-positive scale leaves raw unchanged, which also avoids
        // dividing by zero.
        level = raw < 0 || scale <= 0 ? raw : raw * 100 / scale;
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // the extra is in tenths of a degree Celsius
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // A missing technology becomes an empty string, so getTechnology never returns null.
        technology = tech == null ? "" : tech;
        this.capacity = capacity;
    }

    public int getStatus() {
        return status;
    }

    public int getHealth() {
        return health;
    }

    /** Charge in percent. */
    public int getLevel() {
        return level;
    }

    public int getPlugged() {
        return plugged;
    }

    /** Millivolts. */
    public int getVoltage() {
        return voltage;
    }

    /** Degrees Celsius. */
    public float getTemperature() {
        return temperature;
    }

    /** Full capacity in mAh, 0 when the device does not tell. */
    public float getCapacity() {
        return capacity;
    }

    public String getTechnology() {
        return technology;
    }
}
