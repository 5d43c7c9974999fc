/*
 * Serves device details and battery updates through one eagerly created singleton. getDeviceInfo
 * builds a fresh ordered map on each call. Battery listeners are held weakly. The first listener
 * that is a Context, or a Fragment with a context, starts an ACTION_BATTERY_CHANGED receiver on
 * the application context. Each broadcast then builds a BatteryInfo using readCapacity, stores it
 * as lastBatteryInfo and hands it to a snapshot of the listeners. Nothing in this class
 * unregisters the receiver.
 */
package app.sdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import sdk.device.battery.status.BatteryChangeListener;
import sdk.device.battery.status.BatteryInfo;

/** Device facts and battery readings for web pages (the QFQ_SYSTEM bridge). */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    // pages that go away are dropped by the garbage collector
    private final Set<BatteryChangeListener> batteryListeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Null until a Context or attached Fragment listener arrives; under the lock it is set at most
     * once.
     */
    private BroadcastReceiver batteryReceiver;
    /**
     * The receiver writes the latest reading here on the main thread. It is kept so listeners that
     * register later get a value at once.
     */
    private BatteryInfo lastBatteryInfo;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Brand, model, system version and screen size of this device. */
    public Map<String, Object> getDeviceInfo(Context context) {
        // LinkedHashMap keeps insertion order, so the keys come out in the order they are put.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        // Without a context, only the Build fields are filled.
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            info.put("screenWidth", dm.widthPixels);
            info.put("screenHeight", dm.heightPixels);
            info.put("density", dm.density);
            info.put("packageName", context.getPackageName());
        }
        return info;
    }

    /**
     * Adds a listener of battery changes. The battery broadcast is sticky, so a new listener hears
     * the current state at once.
     */
    public synchronized void registerBatteryListener(BatteryChangeListener listener) {
        // A listener that is already present is not added twice and gets no extra callback.
        if (listener == null || !batteryListeners.add(listener)) {
            return;
        }
        // While no receiver exists, a listener that is neither a Context nor a Fragment with a
        // context can't start one. It hears nothing until another listener does.
        if (batteryReceiver == null && listener instanceof Context) {
            startWatching((Context) listener);
        } else if (batteryReceiver == null && listener instanceof androidx.fragment.app.Fragment) {
            Context context = ((androidx.fragment.app.Fragment) listener).getContext();
            if (context != null) {
                startWatching(context);
            }
        } else if (lastBatteryInfo != null) {
            listener.onChange(lastBatteryInfo);
        }
    }

    public synchronized void unregisterBatteryListener(BatteryChangeListener listener) {
        batteryListeners.remove(listener);
    }

    private void startWatching(Context context) {
        final Context app = context.getApplicationContext();
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                lastBatteryInfo = new BatteryInfo(intent, readCapacity(app, intent));
                ArrayList<BatteryChangeListener> listeners;
                synchronized (SdkManager.this) {
                    // Copying under the lock lets listeners register or unregister inside their
                    // own callback without disturbing the loop.
                    listeners = new ArrayList<>(batteryListeners);
                }
                for (BatteryChangeListener l : listeners) {
                    l.onChange(lastBatteryInfo);
                }
            }
        };
        // The application context outlives the listener that started watching. Because the
        // broadcast is sticky, onReceive soon fires with the current state.
        app.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Full capacity in mAh from the charge counter and level, 0 when unknown. */
    static float readCapacity(Context context, Intent intent) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (bm == null || level <= 0) {
            return 0f;
        }
        int chargeMicroAh = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // getIntProperty returns Integer.MIN_VALUE when the property is not supported.
        if (chargeMicroAh <= 0 || chargeMicroAh == Integer.MIN_VALUE) {
            return 0f;
        }
        // Scales the remaining charge up to a full battery. For example, 1,500,000 µAh at level 50
        // gives 1500 × 100 / 50 = 3000 mAh.
        return chargeMicroAh / 1000f * 100f / level;
    }
}
