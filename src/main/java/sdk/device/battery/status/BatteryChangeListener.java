package sdk.device.battery.status;

/** Told each time the battery state changes. */
public interface BatteryChangeListener {
    void onChange(BatteryInfo batteryInfo);
}
