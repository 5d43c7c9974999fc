/*
 * Holds one battery reading with plain getters and setters. It also turns status, voltage and
 * temperature into Chinese display text, using the unknown label when a value is missing. Every
 * numeric field starts at -1 and technology starts null until the setters fill them.
 */
package cleanlib.battery.model.info;

import android.os.BatteryManager;

import java.util.Locale;

/**
 * One battery reading as the ACTION_BATTERY_CHANGED extras give it: temperature in tenths of a
 * degree Celsius, voltage in millivolts, level in percent. -1 means not known.
 */
public class BatteryStatusInfo {
    /**
     * -1 marks unknown; once set, health and status hold BatteryManager constants.
     */
    private int health = -1;
    private int temperature = -1;
    private int voltage = -1;
    private float level = -1;
    private int status = -1;
    private String technology;

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    /**
     * Maps the four BatteryManager status constants to labels; -1 and any other value give the
     * unknown label.
     */
    public CharSequence getStatusText() {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "充电中";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "放电中";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "未充电";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "已充满";
            default:
                return "未知";
        }
    }

    /**
     * For example 4200 mV gives "4.20V".
     */
    public CharSequence getVoltageText() {
        // Any negative voltage counts as unknown. Locale.US forces a dot as the decimal separator
        // whatever the device language is.
        return voltage < 0 ? "未知" : String.format(Locale.US, "%.2fV", voltage / 1000f);
    }

    /**
     * For example 315 gives "31.5℃".
     */
    public CharSequence getTemperatureText() {
        // Only exactly -1 counts as unknown, because sub-zero readings are real: -50 gives
        // "-5.0℃".
        return temperature == -1 ? "未知" : String.format(Locale.US, "%.1f℃", temperature / 10f);
    }

    /**
     * getThermometerText and getThermometer both return getTemperatureText unchanged.
     */
    public CharSequence getThermometerText() {
        return getTemperatureText();
    }

    public CharSequence getThermometer() {
        return getTemperatureText();
    }

    /**
     * Returns technology, so the result is null until setTechnology runs.
     */
    public String getType() {
        return getTechnology();
    }
}
