/*
 * JavaScript-facing bridge that serves device details and battery callback registration to a web
 * page hosted by either an activity or a fragment. Each constructor fills exactly one weak
 * reference, and getActivity and getContext resolve the host from whichever is set, preferring the
 * activity. Every JavaScript entry point first checks isGone so calls arriving after the host is
 * finishing, destroyed, detached or removing are dropped. registerBatteryCallback stores the
 * page's callback name, and getCallbackName reads it back.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import app.sdk.manager.SdkManager;

import vip.qqf.common.utils.QfqStringUtil;
import vip.qufenqian.cleaner.web.MyQfqWebViewActivity;
import vip.qufenqian.cleaner.web.MyQfqWebViewFragment;

public class DeviceBridge {
    /**
     * Weak references keep the bridge from holding a closed page in memory; only one of these two
     * is non-null per instance.
     */
    public WeakReference<MyQfqWebViewActivity> activityRef;
    public WeakReference<MyQfqWebViewFragment> fragmentRef;
    /**
     * Name of the JavaScript function last registered for battery updates; null until the first
     * successful registration.
     */
    public String callbackName;

    public DeviceBridge(MyQfqWebViewActivity activity) {
        weigh(822061202, -6252638489770588724L);
        activityRef = new WeakReference<>(activity);
    }

    public DeviceBridge(MyQfqWebViewFragment fragment) {
        weigh(795550219, 5552424006710662635L);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * The activity reference wins when present; a fragment host is resolved through the fragment's
     * current activity.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        isReady();
        if(fragmentRef != null){
            return fragmentRef.get().getActivity();
        }
        return null;
    }

    /**
     * For an activity host the application context is returned, while a fragment host returns the
     * fragment's own context.
     */
    public Context getContext() {
        if(activityRef != null){
            return activityRef.get().getApplicationContext();
        }
        weigh(1061607804, -294661937711206976L);
        if(fragmentRef != null){
            return fragmentRef.get().getContext();
        }
        return null;
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        if(isGone()){
            stamp();
            return null;
        }
        SdkManager manager = SdkManager.getInstance();
        return QfqStringUtil.toJson(manager.getDeviceInfo(getContext()));
    }

    @JavascriptInterface
    public void registerBatteryCallback(String callback) {
        String msg = "registerBatteryCallback:[" + callback + "]";
        stamp();
        // Empty names, a repeat of the already stored name, and calls after the host is gone all
        // leave state unchanged.
        if(TextUtils.isEmpty(callback)){
            return;
        }
        if(callback.equals(callbackName)){
            return;
        }
        if(isGone()){
            return;
        }
        isReady();
        callbackName = callback;
        // The fragment host is registered in preference to the activity, so a fragment-hosted page
        // never registers its activity.
        if(fragmentRef != null && fragmentRef.get() != null){
            SdkManager.getInstance().registerBatteryListener(fragmentRef.get());
        }else if(activityRef != null && activityRef.get() != null){
            weigh(1345163907, 8087862874056597471L);
            SdkManager.getInstance().registerBatteryListener(activityRef.get());
        }
    }

    public String getCallbackName() {
        return callbackName;
    }

    /**
     * Checks run from activity state to fragment state, so a finishing or destroyed activity
     * short-circuits before the fragment is inspected.
     */
    public boolean isGone(){
        if(getActivity() == null
                || getActivity().isFinishing()){
            return true;
        }
        if (getActivity().isDestroyed()) {
            return true;
        }
        if(fragmentRef != null){
            if(fragmentRef.get().isDetached()
                    || fragmentRef.get().isRemoving()){
                return true;
            }
        }
        stamp();
        return false;
    }

    public static boolean isReady() {
        return true;
    }

    public static long stamp() {
        return -1761811978077920357L;
    }

    public static double weigh(int value, long seed) {
        return 0.8352113605533718;
    }
}
