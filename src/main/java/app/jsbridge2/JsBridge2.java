/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, so page script can read
 * ad counters and configuration, show toasts and loading tips, open dialogs and web modules, send
 * analytics events, and request interstitial, full-screen or rewarded video ads. Every call
 * reaches the screen through hostRef, a weak reference to the HostCallback that supplies the
 * current Activity and receives ad results through onVideoAdClose and onVideoAdError. A video ad
 * request goes from showVideoAdWithType through handleVideoAdAction onto the UI thread, then to
 * loadVideoAd or loadInteractionAd. A rewarded ad's reward callback starts a second load in
 * showVideoAd. Refresh calls reach either a QfqWebViewActivity or a QfqWebViewFragment, whichever
 * hosts the page.
 */
package app.jsbridge2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqWebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import host.sdk.core.tool.model.deliver.QfqPopWindowModel;

import adsdk.mediation.base.core.AdManager;
import ads.sdk.core.ad.FullScreenAd;
import ads.InteractionAd;
import ads.sdk.core.ad.RewardVideoAd;
import app.ad.api.AdHelper;
import app.ad.api.AnalyticsHelper;
import ad.callback.StepCallback;
import ads.config.AdSdkManager;
import sdk.ad.host.core.module.webview.HostCallback;
import notch.NotchHelper;
import ad.video.core.AppRouter;
import ad.video.core.DeviceUtils;
import ad.video.core.ToastUtil;
import app.ui.overlay.OverlayBase;
import app.ui.overlay.ProgressOverlay;
import app.ui.overlay.TipOverlay;

public class JsBridge2 {

    /**
     * Both flags are ignored; every call returns the same fixed string.
     */
    public static String markState(boolean a, boolean b) {
        return "Kgodut";
    }
    /**
     * The reference is weak so that the bridge, which the WebView keeps alive, does not keep the
     * host screen from being garbage collected.
     */
    public WeakReference<HostCallback> hostRef;

    public JsBridge2(HostCallback hostWrapper) {
        hostRef = new WeakReference<>(hostWrapper);
    }

    @JavascriptInterface
    public int getAdTurn() {
        return AdHelper.getAdTurn2();
    }

    @JavascriptInterface
    public int getExAdTurn() {
        return AdHelper.getExAdTurn2();
    }

    @JavascriptInterface
    public int getTurn() {
        return AdHelper.getTurn2();
    }

    /**
     * Only the message is passed on; TipOverlay shows it over the host activity.
     */
    @JavascriptInterface
    public void showLoading(String message, String icon) {
        TipOverlay.getInstance().showTipOnActivity(getActivity(), message);
    }

    @JavascriptInterface
    public void hideLoading() {
        TipOverlay.getInstance().dismissOnUiThread(getActivity());
    }

    @JavascriptInterface
    public boolean isAdPopConfirm() {
        return AppRouter.canShowAdPopup();
    }

    /**
     * The payload is optional JSON. When it is null or empty, hasAction stays true and the dialog
     * activity opens with empty actionId and taskId. optBoolean yields false for a missing key, so
     * a non-empty payload such as {"taskId":"7"} without launchActivity takes the inline ad path.
     */
    @JavascriptInterface
    public void openInteractionDialog(final String code, final int type, String payload) {
        String actionId = "";
        String taskId = "";
        boolean hasAction = true;

        if (!DeviceUtils.isNullOrEmpty(payload)) {
            try {
                JSONObject obj = new JSONObject(payload);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
                hasAction = obj.optBoolean("launchActivity");
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that fails to parse falls back to launching the dialog activity.
                hasAction = true;
            }
        }

        if (hasAction) {
            // The dialog activity receives type, code, actionId and taskId as intent extras.
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("code", code);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);
            intent.setClass(getActivity(), QfqCsjAdDialogActivity.class);
            getActivity().startActivity(intent);
        } else {
            // Loading and showing the ad touch views, so the work is moved from the JavaBridge
            // thread to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqAdSlot slot = new QfqAdSlot.Builder()
                            .adCode(code)
                            .interactionType(type)
                            .build();

                    InteractionAd ad = AdManager.getInstance().loadInteractionAd(slot, getActivity());
                    // A null ad ends the call. All listener callbacks are empty, so nothing is
                    // reported back to the page or the host.
                    if (ad == null) return;

                    ad.showAd(null, new InteractionAd.InterstitialAdListener() {
                        @Override public void onError(int code, String message) {}
                        @Override public void onAdShow() {}
                        @Override public void onAdClicked() {}
                        @Override public void onDismiss() {}
                    });
                }
            });
        }
    }

    /**
     * rawJson is parsed into a QfqPopWindowModel, the page url is recorded as fromUrl, and the
     * model travels as an intent extra. Any exception while parsing or starting the activity drops
     * the request and shows nothing.
     */
    @JavascriptInterface
    public void openExpPopDialog(String url, String rawJson) {
        try {
            JSONObject obj = new JSONObject(rawJson);
            QfqPopWindowModel model = new QfqPopWindowModel();
            model.jsonToObject(obj);
            model.fromUrl = url;

            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", model);
            intent.setClass(getActivity(), QfqPopActivity.class);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // A notched window reports the notch height in place of the ordinary status bar height.
        if (NotchHelper.getInstance().hasNotch(getActivity().getWindow())) {
            return NotchHelper.getInstance().getNotchHeight(getActivity().getWindow());
        } else {
            return NotchHelper.getInstance().getStatusBarHeight(getActivity().getWindow());
        }
    }

    @JavascriptInterface
    public void pullVideoWithDialog(int taskId, String content) {
        if (hostRef != null) {
            hostRef.get().pullVideoWithDialog(taskId, content);
        }
    }

    @JavascriptInterface
    public void trackStrict(String eventName, JSONObject properties) {
        try {
            AnalyticsHelper.trackEvent(eventName, properties, true);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns whatever ad info string AdHelper has cached.
     */
    @JavascriptInterface
    public static String getConfig() {
        return AdHelper.getCachedAdInfo();
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String data) {
        // The two-argument form passes null as the extra value to openWebViewByType.
        AppRouter.openWebViewByType(type, data, null, getActivity());
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String data, String extra) {
        AppRouter.openWebViewByType(type, data, extra, getActivity());
    }

    @JavascriptInterface
    public void openDialogWithType(int type, String title, String content) {
        // AppRouter takes the title before the activity and the content last, so the argument
        // order differs from this method's.
        AppRouter.openPopWindow(type, title, getActivity(), content);
    }

    @JavascriptInterface
    public void showToastWithType(int type, String text) {
        // Type 1 shows a plain toast, types 2 and 3 show a ProgressOverlay, and any other type
        // does nothing.
        switch (type) {
            case 1:
                // Prefixing with an empty string turns a null text into the text "null" instead of
                // passing null.
                ToastUtil.showToast(getActivity(), "" + text);
                break;
            case 2:
            case 3:
                // The overlay attaches to the activity's content view; when that view is missing,
                // nothing is shown.
                ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                if (root == null) return;

                OverlayBase overlay = new ProgressOverlay();
                overlay.attach(root);
                // The type (2 or 3) is passed on so the overlay can pick its variant.
                overlay.show(type);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void track(String eventName, String payload) {
        try {
            // Events are sent only when an ad config exists and its turn is above zero; with turn
            // 0 the event is dropped. A payload that is not valid JSON is also dropped.
            if (AdSdkManager.getInstance().getAdConfigModel() != null) {
                if (AdSdkManager.getInstance().getAdConfigModel().getTurn() > 0) {
                    AnalyticsHelper.track2(eventName, new JSONObject(payload));
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    @JavascriptInterface
    public void closeDialog(String dialogId) {
        AppRouter.closeNotificationPopup(dialogId);
    }

    @JavascriptInterface
    public void pullToRefreshNative(boolean disabled) {
        // A true flag returns at once; otherwise every host that has a WebView is reloaded.
        if (disabled) return;

        if (getActivity() != null) {
            // try web activity refresh
            if (getActivity() instanceof QfqWebViewActivity) {
                QfqWebViewActivity act = (QfqWebViewActivity) getActivity();
                if (act.getWebView() != null) {
                    // reload must run on the UI thread, so it is posted to the WebView instead of
                    // called directly.
                    act.getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            act.getWebView().reload();
                        }
                    });
                }
            }
        }

        // The fragment check is separate from the activity check, so when both an activity and a
        // fragment host are found, each WebView gets its own reload.
        if (getFragment() != null && getFragment().getWebView() != null) {
            getFragment().getWebView().post(new Runnable() {
                @Override
                public void run() {
                    getFragment().getWebView().reload();
                }
            });
        }
    }

    @JavascriptInterface
    public String getDistinctId() {
        // Returns the anonymous or logged-in distinct ID kept by the Sensors Analytics SDK.
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    @JavascriptInterface
    public void setupWebPageConfig(String config) {
        if (hostRef != null) {
            // The raw config string goes to the host unchanged through updatePageState.
            hostRef.get().updatePageState(config);
        }
    }

    @JavascriptInterface
    public void stopPullToRefresh() {
        // The refreshing spinner is cleared on the activity's SwipeRefreshLayout and, separately,
        // on the fragment stored by setFragment.
        final boolean isWebViewActivity = getActivity() instanceof QfqWebViewActivity;
        if (isWebViewActivity) {
            QfqWebViewActivity act = (QfqWebViewActivity) getActivity();
            if (act.getSwipeRefreshLayout() != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        act.getSwipeRefreshLayout().setRefreshing(false);
                    }
                });
            }
        }

        // This path uses mFragmentRef, set through setFragment, rather than getFragment, which
        // looks at the host object.
        if (mFragmentRef != null && mFragmentRef.get() != null && mFragmentRef.get() instanceof QfqWebViewFragment) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqWebViewFragment frag = mFragmentRef.get();
                    if (mFragmentRef.get().getSwipeRefreshLayout() != null) {
                        mFragmentRef.get().getSwipeRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void showVideoAdWithType(int type, String code, String actionInfo) {
        // With ads turned off, the host gets onVideoAdClose(null), the same callback as a closed
        // ad but with no ad info; otherwise the request goes to handleVideoAdAction.
        if (!DeviceUtils.isAdTurnOn()) {
            if (hostRef != null) {
                hostRef.get().onVideoAdClose(null);
            }
        } else {
            handleVideoAdAction(type, code, actionInfo);
        }
    }

    @JavascriptInterface
    public void onQfqReady() {
        if (hostRef != null) {
            hostRef.get().onQfqReady();
        }
    }

    @JavascriptInterface
    public void reinstallApk(String actionId, final String callback, String taskId) {
        // reportEvent parses its first argument as JSON, so taskId is read as a JSON object
        // holding actionId, taskId and code; -1 leaves the reported return value empty.
        reportEvent(taskId, "reinstallApk", actionId, -1);
        boolean fromActivity = getActivity() instanceof QfqWebViewActivity;
        // The install uses the host activity when it is a QfqWebViewActivity and the fragment's
        // activity otherwise; the same choice decides which WebView gets the callbacks.
        DeviceUtils.installApk(fromActivity ? getActivity() : getFragment().getActivity(), actionId, new StepCallback() {
            @Override
            public void onStepChanged(int step) {
                // Only a plain name or dotted path may be spliced into the script. For callback
                // "page.onStep" and step 2 the URL becomes javascript:QFQ:page.onStep('2'). A
                // callback such as "f();g" fails the check, and that step is not sent.
                if (!isCallbackName(callback)) {
                    return;
                }
                if (fromActivity) {
                    ((QfqWebViewActivity) getActivity()).getWebView().loadUrl("javascript:QFQ:" + callback + "('" + step + "')");
                } else {
                    getFragment().getWebView().loadUrl("javascript:QFQ:" + callback + "('" + step + "')");
                }
            }
        });
    }

    /**
     * Accepts one or more identifier segments joined by dots, each starting with a letter,
     * underscore or dollar sign. For example, "window.cb_1" matches, while "1cb", "cb()" and
     * "a..b" fail; null gives false.
     */
    private static boolean isCallbackName(String name) {
        return name != null
                && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    /**
     * Missing keys in the JSON become empty strings. The method sets className to a fixed value
     * and records the method name and parameter. Parse and report failures are printed and
     * swallowed, so a bad JSON string sends no report.
     */
    public void reportEvent(String json, String methodName, String paramValue, int result) {
        try {
            JSONObject obj = new JSONObject(json);
            QfqEventReporter reporter = QfqEventReporter.create();
            QfqEventReporter described = reporter.actionId(obj.optString("actionId") == null ? "" : obj.optString("actionId"))
                    .taskId(obj.optString("taskId") == null ? "" : obj.optString("taskId"))
                    .code(obj.optString("code") == null ? "" : obj.optString("code"))
                    .className("QFQ2019");
            described.methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(result >= 0 ? result > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The call is switched to the UI thread. Type 4 loads a rewarded video and type 5 a
     * full-screen ad; any other type, or a missing activity, does nothing.
     */
    public final void handleVideoAdAction(int actionType, final String code, final String value) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (actionType == 4) {
                        loadVideoAd(code, value);
                    } else if (actionType == 5) {
                        loadInteractionAd(code, value);
                    }
                }
            });
        }
    }

    /**
     * Builds the slot from the ad code, a 1080 by 1920 accepted size, the SDK user id and the
     * actionId and taskId from params, then loads a full-screen ad. JSON that fails to parse
     * leaves both ids empty.
     */
    public final void loadInteractionAd(String code, String params) {
        String actionId = "";
        String taskId = "";

        if (!DeviceUtils.isNullOrEmpty(params)) {
            try {
                JSONObject obj = new JSONObject(params);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        QfqAdSlot.Builder builder = new QfqAdSlot.Builder().adCode(code);
        builder = builder.adViewAcceptedSize(1080, 1920);
        builder = builder.userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId);
        QfqAdSlot slot = builder.build();

        FullScreenAd ad = AdManager.getInstance().loadFullScreenAd(slot, getActivity());
        // A null ad ends the call with no host callback.
        if (ad == null) return;

        ad.setAdListener(new FullScreenAd.FullScreenAdListener() {
            @Override
            public void onError(int errorCode, String errMsg) {
                if (hostRef != null) {
                    // Load or show errors reach the host as onVideoAdError; a close forwards its
                    // info string through onVideoAdClose.
                    hostRef.get().onVideoAdError();
                }
            }

            @Override
            public void onAdShow() {}

            @Override
            public void onAdVideoBarClick() {}

            @Override
            public void onSkippedVideo() {}

            @Override
            public void onAdClose(String info) {
                if (hostRef != null) {
                    hostRef.get().onVideoAdClose(info);
                }
            }
        });
    }

    /**
     * Builds the same kind of slot as loadInteractionAd but requests a rewarded video. A null ad
     * is reported to the host as an error.
     */
    public final void loadVideoAd(String code, String extras) {
        String actionId = "";
        String taskId = "";

        if (!DeviceUtils.isNullOrEmpty(extras)) {
            try {
                JSONObject obj = new JSONObject(extras);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        QfqAdSlot.Builder builder = new QfqAdSlot.Builder().adCode(code);
        builder = builder.adViewAcceptedSize(1080, 1920);
        builder = builder.userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId);
        QfqAdSlot slot = builder.build();

        RewardVideoAd rewardAd = AdManager.getInstance().loadRewardVideo(slot, getActivity());
        if (rewardAd == null) {
            if (hostRef != null) {
                hostRef.get().onVideoAdError();
            }
            return;
        }

        rewardAd.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onRewardVerify(int reward, String type, String id, String extraInfo) {
                // Reward verification starts a second load through showVideoAd, passing the
                // callback's id as actionId and extraInfo as taskId, together with the slot
                // captured above.
                showVideoAd(slot, id, extraInfo);
            }

            @Override
            public void onError(int code, String msg) {}

            @Override
            public void onAdShow() {}

            @Override
            public void onAdVideoBarClick() {}

            @Override
            public void onSkippedVideo() {}

            @Override
            public void onDownloadFinished() {}

            @Override
            public void onInstalled() {}

            @Override
            public void onRewardVerify() {}

            @Override
            public void onAdClose(String adInfo) {
                if (hostRef != null) {
                    hostRef.get().onVideoAdClose(adInfo);
                }
            }
        });
    }

    public final void showVideoAd(QfqAdSlot slot, String actionId, String taskId) {
        // Loads a rewarded video built from the earlier slot and the two strings from the reward
        // callback. A null result is reported to the host as an error.
        RewardVideoAd rewardAd = AdManager.getInstance().loadRewardVideoFrom(slot, actionId, taskId, getActivity());
        if (rewardAd == null) {
            if (hostRef != null) {
                hostRef.get().onVideoAdError();
            }
            return;
        }

        rewardAd.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onRewardVerify(int reward, String type, String id, String extraInfo) {
                // Reward verification on this second ad reaches the host through onVideoAdError.
                if (hostRef != null) {
                    hostRef.get().onVideoAdError();
                }
            }

            @Override public void onError(int code, String msg) {}
            @Override public void onAdShow() {}
            @Override public void onAdVideoBarClick() {}
            @Override public void onSkippedVideo() {}
            @Override public void onDownloadFinished() {}
            @Override public void onInstalled() {}
            @Override public void onRewardVerify() {}
            @Override
            public void onAdClose(String variable) {
                if (hostRef != null) {
                    // Closing forwards the ad's info string to the host.
                    hostRef.get().onVideoAdClose(variable);
                }
            }
        });
    }

    /**
     * The activity always comes from the host. The result is null only when hostRef itself is
     * null.
     */
    public final Activity getActivity() {
        if (hostRef != null) {
            return hostRef.get().getWebViewModuleActivity();
        }
        return null;
    }

    /**
     * Set only through setFragment and read only by stopPullToRefresh.
     */
    public WeakReference<QfqWebViewFragment> mFragmentRef;

    public final QfqWebViewFragment getFragment() {
        // The host object itself counts as the fragment when it is a QfqWebViewFragment;
        // mFragmentRef is not consulted.
        if (hostRef != null && hostRef.get() instanceof QfqWebViewFragment) {
            return (QfqWebViewFragment) hostRef.get();
        }
        return null;
    }

    public void setFragment(QfqWebViewFragment fragment) {
        // Replaces any earlier fragment reference, held weakly like hostRef.
        mFragmentRef = new WeakReference<>(fragment);
    }
}
