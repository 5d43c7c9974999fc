package core.device.base.battery;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cleanlib.battery.model.info.BatteryStatusInfo;

/**
 * Holds the last battery reading for the app; the home tab observes it, the battery receiver
 * feeds it. Used on the main thread.
 */
public class BatteryInfoManager {
    private static final BatteryInfoManager instance = new BatteryInfoManager();
    private final MutableLiveData<BatteryStatusInfo> batteryStatus = new MutableLiveData<>();

    public static BatteryInfoManager getInstance() {
        return instance;
    }

    public BatteryStatusInfo getBatteryStatus() {
        return batteryStatus.getValue();
    }

    public void update(BatteryStatusInfo info) {
        batteryStatus.setValue(info);
    }

    public void saveBatteryStatus(BatteryStatusInfo info) {
        update(info);
    }

    public void observe(LifecycleOwner owner, Observer<BatteryStatusInfo> observer) {
        batteryStatus.observe(owner, observer);
    }

    public void unregister(Object owner) {
        if (owner instanceof LifecycleOwner) {
            batteryStatus.removeObservers((LifecycleOwner) owner);
        }
    }
}
