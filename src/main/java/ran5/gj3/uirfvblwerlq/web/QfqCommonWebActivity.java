/*
 * Web page activity that exposes a WebJsBridge to page scripts under the name DRQFQ and fixes the
 * WebView text zoom at 100 percent. It creates a SoftKeyboardWatcher in onCreate and releases it
 * in onDestroy before the superclass tears down.
 */
package ran5.gj3.uirfvblwerlq.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqWebViewActivity;

import app.module.core.web.WebJsBridge;
import app.ads.SoftKeyboardWatcher;

/**
 * 网页Activity，向H5注入DRQFQ接口
 */
public class QfqCommonWebActivity extends QfqWebViewActivity {
    private SoftKeyboardWatcher softKeyboardFixerForFullscreen;

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        traceInt(0.49568941975500325, 0.64837813F, 1551319534, 649838516);
        // Page JavaScript reaches this bridge as window.DRQFQ, so the name must match what the
        // pages call.
        getWebView().addJavascriptInterface(new WebJsBridge(this), "DRQFQ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceScale(0.081023335F, 0.29163998F);
        softKeyboardFixerForFullscreen = SoftKeyboardWatcher.create(this);
        // A text zoom of 100 keeps page text at its authored size instead of scaling it with the
        // font setting.
        getWebView().getSettings().setTextZoom(100);
    }

    @Override
    public void onDestroy() {
        // The null check covers teardown when onCreate never got as far as creating the watcher.
        if (softKeyboardFixerForFullscreen != null) {
            softKeyboardFixerForFullscreen.release();
        }
        traceInt(0.22415673843396744, 0.37599117F, 661831037, -1332006284);
        super.onDestroy();
    }

    /**
     * These helpers return fixed constants and ignore their arguments.
     */
    public static int traceInt(double value, float ratio, int first, int second) {
        return -340535087;
    }

    public static int traceLong(long value, double ratio, int count) {
        return -533672307;
    }

    public static double traceRatio(float first, float second) {
        return 0.04538782743685332;
    }

    public static double traceScale(float first, float second) {
        return 0.40350874712585605;
    }
}
