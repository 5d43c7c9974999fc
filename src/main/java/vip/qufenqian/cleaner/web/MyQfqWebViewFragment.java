/*
 * Web fragment that feeds battery readings to its page through the same JavaScript callback scheme
 * as the matching activity. newInstance packs a module config's URL and optional page config into
 * the arguments. initJsEvent then registers a DeviceBridge as "QFQ_SYSTEM" and a WebBridge as
 * "DRQFQ". onChange sends a reading at once when the inherited isVisible flag is set. Otherwise it
 * parks the reading in preBatteryInfo, and onFragmentVisible replays it when the fragment becomes
 * visible.
 */
package vip.qufenqian.cleaner.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import ran5.gj3.uirfvblwerlq.web.QfqCommonWebFragment;

import sdk.device.battery.status.BatteryChangeListener;
import sdk.device.battery.status.BatteryInfo;

import app.jsbridge.DeviceBridge;
import app.web.WebBridge;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

public class MyQfqWebViewFragment extends QfqCommonWebFragment implements BatteryChangeListener {

    /**
     * Source of the JS callback name; null until initJsEvent runs.
     */
    private DeviceBridge jsEvent;

    /**
     * Latest reading that arrived while the fragment was hidden; null after it is dispatched.
     */
    private BatteryInfo preBatteryInfo;

    public static MyQfqWebViewFragment newInstance(QfqModuleConfig moduleConfig) {
        Bundle bundle = new Bundle();
        logFragmentTrace();
        // The page URL goes under "ext_webView_from_url"; the module's ext object is serialized to
        // JSON for "ext_webView_pageconfig".
        bundle.putString("ext_webView_from_url", moduleConfig.getUrl());
        String pageConfigJson = QfqStringUtil.toJson(moduleConfig.getExt());
        // An empty JSON result leaves the page-config key out of the bundle entirely.
        if (!TextUtils.isEmpty(pageConfigJson))
            bundle.putString("ext_webView_pageconfig", pageConfigJson);
        logFragmentTrace();

        MyQfqWebViewFragment fragment = new MyQfqWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        logFragmentEvent("Cqwjd", 0.54707617f);
        jsEvent = new DeviceBridge(this);

        getWebView().addJavascriptInterface(jsEvent, "QFQ_SYSTEM");

        // Unlike the activity version, WebBridge here gets both the host activity and this
        // fragment.
        getWebView().addJavascriptInterface(new WebBridge(getActivity(), this), "DRQFQ");
    }

    /**
     * 手机状态改变事件
     */
    @Override
    public void onChange(BatteryInfo preBatteryInfo) {
        // isVisible is inherited state; while it is false, the reading is stored and no JavaScript
        // runs.
        if (!isVisible) {
            logFragmentTrace();
            this.preBatteryInfo = preBatteryInfo;
            return;
        }

        // Cleared first so a later visibility change does not resend this reading.
        this.preBatteryInfo = null;
        logJsResult(1321956798, 0.8000348f, 5146184959843654194L);

        // Same argument layout as the activity: six integer fields, a %f temperature (six
        // decimals), a quoted technology string and capacity at one decimal, with Locale.US
        // forcing '.' separators.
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
        logFragmentEvent("Wkosoy", 0.6481022f);
    }

    @Override
    public void onFragmentVisible(boolean su) {
        super.onFragmentVisible(su);
        logFragmentTrace();
        // Only a change to visible replays the stored reading, and only after initJsEvent has
        // created jsEvent.
        if (su && jsEvent != null && preBatteryInfo != null) {
            onChange(preBatteryInfo);
        }
    }


    private void runJavaScript(String javaScript) {
        // Strings without the "javascript:" prefix are not loaded.
        if (!TextUtils.isEmpty(javaScript) && javaScript.startsWith("javascript:")) {
            final WebView webView = getWebView();
            if (webView != null) {
                // Queued on the view's thread so onChange may be called from a non-UI thread.
                webView.post(() -> webView.loadUrl(javaScript));
            }
            logJsResult(-1168353003, 0.060785472f, -3907995483900995177L);
        } else {
            logJsResult(-970784670, 0.24608749f, 3395414880898997586L);
        }
    }

    public static double logFragmentTrace() {
        return 0.2738053761278332D;
    }

    public static double logJsResult(int i, float f, long j) {
        return 0.12983397506612804D;
    }

    public static double logFragmentEvent(String str, float f) {
        return 0.9940883160366218D;
    }

    public static double logFragmentState(String f, boolean z, int c, long j) {
        return 0.8406080880382804D;
    }

}
