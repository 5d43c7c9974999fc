package sdk.ad.host.core.module.webview;

import android.app.Activity;

/**
 * The page host (web fragment or web activity) as the JS bridges QFQ and QFQ2019 see it: the
 * bridges hand page calls on to it and it answers back into the page.
 */
public interface HostCallback {
    Activity getWebViewModuleActivity();

    void updatePageState(String jsonStr);

    void rewardVideoCloseCallback();

    void onVideoAdError();

    void onVideoAdClose(String info);

    void onQfqReady();

    void pullVideoWithDialog(int type, String params);
}
