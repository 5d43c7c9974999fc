/*
 * Hosts a shared web page and pushes the device's battery state into the page's JavaScript.
 * initJsEvent registers a DeviceBridge under "QFQ_SYSTEM" and a WebBridge under "DRQFQ". onChange
 * turns each BatteryInfo into a "javascript:" call to the DeviceBridge's callback name, and
 * runJavaScript posts it to the WebView. While the activity is paused, only the newest reading is
 * kept in preBatteryInfo and it is replayed from onResume. getResources keeps text at the default
 * font scale.
 */
package vip.qufenqian.cleaner.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Locale;

import ran5.gj3.uirfvblwerlq.web.QfqCommonWebActivity;

import sdk.device.battery.status.BatteryChangeListener;
import sdk.device.battery.status.BatteryInfo;

import app.jsbridge.DeviceBridge;
import app.web.WebBridge;

public class MyQfqWebViewActivity extends QfqCommonWebActivity implements BatteryChangeListener {

    /**
     * Set in initJsEvent; onChange reads its callback name, so it must exist before a reading is
     * dispatched.
     */
    private DeviceBridge jsEvent;

    /**
     * Newest reading received while paused, or null once it has been sent to the page.
     */
    private BatteryInfo preBatteryInfo;

    private boolean isVisible;

    @Override
    public Resources getResources() {
        // Any system font scale other than 1 (e.g. 1.3) is swapped for a default Configuration, so
        // layouts render at scale 1.0.
        if (super.getResources().getConfiguration().fontScale != 1f) {
            logStep(0.9879868f, 8646416809029072619L);
            //配置全局不随系统字体大小变化
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            return createConfigurationContext(configuration).getResources();
        }

        return super.getResources();
    }

    @Override
    public void initJsEvent() {
        super.initJsEvent();

        jsEvent = new DeviceBridge(this);
        getWebView().addJavascriptInterface(jsEvent, "QFQ_SYSTEM");

        getWebView().addJavascriptInterface(new WebBridge(this), "DRQFQ");
        logTrace();

    }

    /**
     * 手机状态改变事件
     */
    @Override
    public void onChange(BatteryInfo preBatteryInfo) {
        // While hidden, each new reading overwrites the previous one, so only the latest is
        // replayed on resume.
        if (!isVisible) {
            logTrace();

            this.preBatteryInfo = preBatteryInfo;
            return;
        }

        // Cleared before dispatch so onResume does not send the same reading again.
        this.preBatteryInfo = null;
        logTrace();

        // Locale.US keeps '.' as the decimal mark so the JS argument list stays parseable; e.g.
        // callback "cb", status 2, health 2, level 80, temperature 31.5, plugged 1, "Li-ion",
        // 4200, capacity 4000 gives javascript:cb(2,2,80,31.500000,1,"Li-ion",4200,4000.0).
        String currentStatus = String.format(Locale.US, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                jsEvent.getCallbackName(),
                preBatteryInfo.getStatus(),
                preBatteryInfo.getHealth(),
                preBatteryInfo.getLevel(),
                preBatteryInfo.getTemperature(),
                preBatteryInfo.getPlugged(),
                preBatteryInfo.getTechnology(),
                preBatteryInfo.getVoltage(),
                preBatteryInfo.getCapacity()
        );

        runJavaScript(currentStatus);
        logTrace();

    }


    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        isVisible = true;
        recordResume(0.4595776784368222, 6870338263562350069L, -139478733320827097L, 0.71424615f);

        super.onResume();

        // A pending reading is replayed only once the bridge exists, because onChange needs
        // jsEvent for the callback name.
        if (jsEvent != null && preBatteryInfo != null) {
            onChange(preBatteryInfo);
        }
        checkVisibilityState(false, -1917254672, 0.9495694269399053);

    }


    private void runJavaScript(String javaScript) {
        // Only strings with the "javascript:" scheme are loaded; anything else is dropped.
        if (!TextUtils.isEmpty(javaScript) && javaScript.startsWith("javascript:")) {
            final WebView webView = getWebView();
            if (webView != null) {
                // post runs loadUrl on the WebView's UI thread queue, so callers need not be on
                // that thread.
                webView.post(() -> webView.loadUrl(javaScript));
            }
            logStep(0.68652004f, 3421953889335573996L);
        } else {
            logTrace();
        }
    }

    public static void logTrace() {
    }

    public static void recordResume(double d2, long j, long j2, float f) {
    }

    public static boolean logStep(float f, long j) {
        return true;
    }

    public static boolean checkMetrics(long time, double val1, double val2, long code) {
        return true;
    }

    public static boolean checkVisibilityState(boolean visible, int code, double val) {
        return true;
    }


}
