/*
 * Hosts a web page in the SDK's WebView, with an optional toolbar, pull-to-refresh, file upload
 * and two script bridges, and passes bridge and ad events back to the page as javascript: URLs.
 * onAttach keeps the host Activity, onCreate reads the page config and source URL, and
 * onCreateView builds the bridges and scheduler, wires the views, applies the config, registers
 * receivers and bus listeners, and loads the page once a logged-in user exists. The page's ready
 * signal and a show counter together decide when onShow() is sent to the page. onDestroyView
 * unregisters the receivers and onDestroy removes the bus listeners that onCreateView added.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqPageConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;
import app.video.adkit.tool.model.deliver.QfqPullVideoDialog2Model;
import app.ads.sdk.tool.model.deliver.QfqPullVideoDialogModel;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.deliver.QfqRunningInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.receive.callback.CallbackReceive;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqBaseX5WebView;

import adsdk.mediation.base.core.AdManager;
import ads.sdk.mediation.core.UserInfoSource;
import ad.callback.CallbackHost;
import ads.config.AdSdkManager;
import app.jsbridge2.JsBridge;
import app.jsbridge2.JsBridge2;
import sdk.ad.host.core.module.webview.HostCallback;
import ad.support.DelayedTaskScheduler;
import ad.support.NotificationBus;
import ad.support.VideoAdJsBridge;
import app.ad.api.AdHelper;
import ad.video.core.ApiUrls;
import ad.video.core.AppRunningChecker;
import ad.video.core.DeviceUtils;
import ad.video.core.RequestSigner;
import ad.video.core.ToastUtil;

import pl.droidsonroids.gif.GifDrawable;

@SensorsDataFragmentTitle(
    title = "QfqWebViewFragment"
)
public class QfqWebViewFragment extends Fragment implements HostCallback, CallbackHost {
    private static final String FROM_URL = "FROM_URL";
    /**
     * Request code for the image chooser; onActivityResult tells it apart from request code 17,
     * which re-runs the app-running check.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Host Activity, set in onAttach; null before attach. It is used for finishing the screen,
     * toasts and runOnUiThread.
     */
    private Activity context;
    private ImageView loadingIv;
    /**
     * Created the first time the loading indicator is shown, then reused by every later show.
     */
    private GifDrawable animationDrawable;
    private QfqBaseX5WebView webView;
    private QfqPageConfig model;
    private ImageView backIv;
    private ImageView closeIv;
    private TextView titleTv;
    private ImageView refreshIv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout toolbarRl;
    /**
     * Exposed to the page as "QFQ2019" and shared with the broadcast receivers; created in
     * onCreateView before initLayout registers it.
     */
    private JsBridge event;
    /**
     * Exposed to the page as "QFQ"; it also shows the delayed video ads that pullVideoWithDialog
     * schedules.
     */
    private JsBridge2 coEvent;
    private CallbackReceive.DownloadReceiver downloadReceiver;
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    /**
     * Pending callback from the legacy openFileChooser path; it receives one Uri and is cleared
     * once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; it receives an array of Uris, or null on cancel,
     * and is cleared once answered so the next chooser can start.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Last info passed to checkIsAppRunning, kept so that request code 17 can repeat the same
     * check.
     */
    private QfqRunningInfo runningInfo;
    /**
     * Last Referer header seen by the library client's shouldInterceptRequest. Both clients send
     * it as a "referer" header on http(s) navigations, but only the library client ever sets it.
     */
    private String mReffer;
    /**
     * Runs the loading-indicator timeout and the delayed video-ad calls; created in onCreateView,
     * before any page load can show the indicator.
     */
    private DelayedTaskScheduler handler;
    /**
     * Number of webOnShow calls; reloadPage resets it to 0.
     */
    private int onShowCount;
    /**
     * Set once by onQfqReady. It gates the onShow() script and whether resume and pause reach the
     * WebView.
     */
    private boolean pageReady;
    /**
     * MD5 hex of fromUrl, used as the key for both NotificationBus listeners so that
     * removeListener can find them again.
     */
    private String mNotificationName;
    /**
     * Once-flag that keeps loadPage from loading twice, for example from the login callback and a
     * direct call; reloadPage clears it.
     */
    private boolean hasLoadPage;
    /**
     * URL the page was opened with, taken from saved state, arguments or reloadPage. Any non-empty
     * value is also stored in MMKV under "FROM_URL".
     */
    private String fromUrl;

    public QfqWebViewFragment() {
        this.onShowCount = 0;
        this.pageReady = false;
    }

    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back in the page's history while it has one, else the page closes as the close button does
                if (QfqWebViewFragment.this.webView.canGoBack()) {
                    QfqWebViewFragment.this.webView.goBack();
                } else {
                    QfqWebViewFragment.this.context.finish();
                }
            }
        };
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QfqWebViewFragment.this.context.finish();
            }
        };
    }

    private void updatePageToolbarState() {
        // the toolbar shows only for a page config that has one; its buttons as the config asks
        if (this.model == null || this.model.getToolbar() == null) {
            this.toolbarRl.setVisibility(View.GONE);
            return;
        }
        this.toolbarRl.setVisibility(View.VISIBLE);
        String title = this.model.getToolbar().getTitle();
        this.titleTv.setText(title == null ? "" : title);
        // parseColor throws IllegalArgumentException on an unparsable colour string; it is
        // swallowed, so the toolbar keeps its layout background.
        try {
            if (!TextUtils.isEmpty(this.model.getToolbar().getToolbarBgColor())) {
                this.toolbarRl.setBackgroundColor(android.graphics.Color.parseColor(this.model.getToolbar().getToolbarBgColor()));
            }
        } catch (IllegalArgumentException ignored) {
        }
        // With no button info, the back and close icons keep the visibility set in the layout.
        if (this.model.getButtonInfo() != null) {
            this.backIv.setVisibility(this.model.getButtonInfo().isHasBack() ? View.VISIBLE : View.GONE);
            this.closeIv.setVisibility(this.model.getButtonInfo().isHasClose() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the URL used when no page config exists. A non-empty value stored under "FROM_URL"
     * counts, but the current fromUrl wins when it is set. Example: stored "a" and fromUrl "b"
     * gives "b", while stored "a" and fromUrl null gives "a". With nothing stored it falls back to
     * DEFAULT_URL, or to TEST_URL when the SDK config reports SSL as ignored.
     */
    private String getDefaultUrl() {
        String url = MMKV.defaultMMKV().decodeString("FROM_URL");
        if (!DeviceUtils.isNullOrEmpty(url)) {
            url = DeviceUtils.isNullOrEmpty(this.fromUrl) ? url : this.fromUrl;
        } else {
            url = ApiUrls.DEFAULT_URL;
            if (AdSdkManager.getInstance().sdkConfig != null && AdSdkManager.getInstance().sdkConfig.isSslIgnored()) {
                url = ApiUrls.TEST_URL;
            }
        }

        return url;
    }

    private View initContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the view is not attached here; the fragment manager adds
        // the returned view to its container.
        View rootView = inflater.inflate(R.layout.qfq_fragment_broswer, null);
        return rootView;
    }

    /**
     * Binds the views and wires the three buttons and the error-reload button. It then installs a
     * navigation client, either on the wrapped view or on the library view, plus a chrome client
     * for file uploads, and finally registers the bridges. event and coEvent must already exist,
     * because initJsEvent runs at the end.
     */
    private void initLayout(View rootView) {
        this.toolbarRl = rootView.findViewById(R.id.toolbar_rl);
        this.webView = rootView.findViewById(R.id.tbsWebview);
        this.backIv = rootView.findViewById(R.id.back_iv);
        this.closeIv = rootView.findViewById(R.id.close_iv);
        this.titleTv = rootView.findViewById(R.id.title_tv);
        this.refreshIv = rootView.findViewById(R.id.refresh_iv);
        this.loadingIv = rootView.findViewById(R.id.loadingIv);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; updatePageState turns it on when the config asks for
        // it.
        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
        this.webView.netErrorView = rootView.findViewById(R.id.netErrorView);
        this.webView.netErrorView.reloadButton = rootView.findViewById(R.id.reloadPageBtn);
        this.backIv.setOnClickListener(this.backBtnAction());
        this.closeIv.setOnClickListener(this.closeBtnAction());
        this.refreshIv.setOnClickListener(this.rightBtnAction());
        this.webView.netErrorView.reloadButton.setOnClickListener(this.netErrorReloadAction());
        
        // Branch taken only on API 25 or lower when DeviceUtils reports a vivo system. In every
        // other case the library client below is used.
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoOs()) {
            // On these systems the client is set on the wrapped system WebView, reached by reflection
            try {
                Field webField = this.webView.getClass().getDeclaredField("g");
                // The field is private, so it has to be made accessible first. Any failure here,
                // such as a missing field or a wrong type, is caught, and this branch then
                // installs no client at all.
                webField.setAccessible(true);
                WebView webview = (WebView)webField.get(this.webView);
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            if (intent.resolveActivity(QfqWebViewFragment.this.context.getPackageManager()) == null) {
                                ToastUtil.show(QfqWebViewFragment.this.context, "应用未安装");
                            } else {
                                // NEW_TASK starts the target outside this app's task;
                                // RESET_TASK_IF_NEEDED brings an existing task of the target
                                // forward in a clean state.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                QfqWebViewFragment.this.startActivity(intent);
                            }

                            // Returning true tells the WebView the URL is handled here, so it does
                            // not try to load the custom scheme itself.
                            return true;
                        } else {
                            // http(s) URLs are reloaded explicitly so that the saved referer can
                            // go along with them; the header map stays empty when no referer is
                            // known. This branch loads into the outer webView rather than into the
                            // view it receives.
                            Map<String, String> header = new HashMap();
                            if (!TextUtils.isEmpty(QfqWebViewFragment.this.mReffer)) {
                                header.put("referer", QfqWebViewFragment.this.mReffer);
                                QfqWebViewFragment.this.webView.loadUrl(url, header);
                            } else {
                                QfqWebViewFragment.this.webView.loadUrl(url, header);
                            }

                            return true;
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Hides the loading indicator and stops any pull-to-refresh spinner.
                        // Within this class, this and the library client's onPageFinished are the
                        // only places that call setRefreshing(false).
                        QfqWebViewFragment.this.setLoadingDisplay(View.GONE);
                        QfqWebViewFragment.this.swipeRefreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }
                });
            } catch (Exception e) {
            }
        } else {
            this.webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        if (intent.resolveActivity(QfqWebViewFragment.this.context.getPackageManager()) == null) {
                            ToastUtil.show(QfqWebViewFragment.this.context, "应用未安装");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            QfqWebViewFragment.this.startActivity(intent);
                        }

                        return true;
                    } else {
                        // Same routing as the reflected client, but the load goes to the view
                        // passed in.
                        Map<String, String> header = new HashMap();
                        if (!TextUtils.isEmpty(QfqWebViewFragment.this.mReffer)) {
                            header.put("referer", QfqWebViewFragment.this.mReffer);
                            view.loadUrl(url, header);
                        } else {
                            view.loadUrl(url, header);
                        }

                        return true;
                    }
                }

                @Override
                @Nullable
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                    String head = request.getUrl().toString();
                    Map<String, String> headers = request.getRequestHeaders();
                    // The lookup is case-sensitive, so only a header keyed exactly "Referer"
                    // updates mReffer.
                    if (headers.containsKey("Referer")) {
                        QfqWebViewFragment.this.mReffer = headers.get("Referer");
                    }

                    // Returns the default result, so the request itself goes through unchanged;
                    // this override only observes headers.
                    WebResourceResponse resp = super.shouldInterceptRequest(view, request);
                    return resp;
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    QfqWebViewFragment.this.setLoadingDisplay(View.GONE);
                    QfqWebViewFragment.this.swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(webView, s);
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                    // Each page start shows the loading indicator and clears any error view left
                    // over from an earlier failed load.
                    QfqWebViewFragment.this.setLoadingDisplay(View.VISIBLE);
                    QfqWebViewFragment.this.webView.netErrorView.setVisibility(View.GONE);
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                @TargetApi(21)
                public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(webView, request, errorResponse);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // This overload calls showError only on API 23 and above; the legacy overload
                    // below covers older versions, so each version range uses one of them.
                    if (Build.VERSION.SDK_INT >= 23) {
                        QfqWebViewFragment.this.webView.showError(QfqWebViewFragment.this.context, error.getErrorCode());
                    }

                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    if (Build.VERSION.SDK_INT < 23) {
                        QfqWebViewFragment.this.webView.showError(QfqWebViewFragment.this.context, errorCode);
                    }

                }

                @Override
                public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(webView, handler, error);
                }
            });
        }

        // Both file-chooser entry points store their callback and open the image picker; the
        // result comes back through onActivityResult with FILE_CHOOSER_RESULT_CODE.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                QfqWebViewFragment.this.uploadMessage = valueCallback;
                QfqWebViewFragment.this.openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
                QfqWebViewFragment.this.uploadMessageAboveL = filePathCallback;
                QfqWebViewFragment.this.openImageChooserActivity();
                // Returning true takes ownership of filePathCallback, which must later receive
                // onReceiveValue, even with null, before another chooser can work.
                return true;
            }
        });
        this.initJsEvent();
    }

    /**
     * Saved state takes priority over the fragment arguments for both the page config JSON and the
     * source URL. A non-empty source URL is persisted to MMKV so that getDefaultUrl can fall back
     * to it later; an empty config JSON leaves model null, which makes loadPage use getDefaultUrl.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        String jsonStr;
        if (savedInstanceState != null) {
            jsonStr = savedInstanceState.getString("ext_webView_pageconfig");
            this.fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            jsonStr = bundle.getString("ext_webView_pageconfig");
            this.fromUrl = bundle.getString("ext_webView_from_url");
        }

        if (!DeviceUtils.isNullOrEmpty(this.fromUrl)) {
            MMKV.defaultMMKV().encode("FROM_URL", this.fromUrl);
        }

        if (!DeviceUtils.isNullOrEmpty(jsonStr)) {
            Gson gson = new Gson();
            this.model = gson.fromJson(jsonStr, QfqPageConfig.class);
        }

    }

    /**
     * The page reaches coEvent as "QFQ" and event as "QFQ2019"; the scripts this class sends use
     * the same object names.
     */
    public void initJsEvent() {
        this.webView.addJavascriptInterface(this.coEvent, "QFQ");
        this.webView.addJavascriptInterface(this.event, "QFQ2019");
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QfqWebViewFragment.this.webView.reload();
            }
        };
    }

    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once and reloads the current page.
                Animation refreshAnimation = AnimationUtils.loadAnimation(QfqWebViewFragment.this.context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(refreshAnimation);
                QfqWebViewFragment.this.webView.reload();
            }
        };
    }

    /**
     * Registers three local broadcast receivers that share one CallbackReceive built from the
     * WebView and event, so it must run after initLayout. Local broadcasts reach them only from
     * inside this app's process; onDestroyView unregisters all three.
     */
    private void initReceiver() {
        CallbackReceive receive = new CallbackReceive(this.webView, this.event);
        this.downloadReceiver = receive.new DownloadReceiver();
        IntentFilter downLoadFilt = new IntentFilter();
        downLoadFilt.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.downloadReceiver, downLoadFilt);
        this.wxShareResultReceiver = receive.new WxShareResultReceiver();
        IntentFilter wxShareResultFilt = new IntentFilter();
        wxShareResultFilt.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.wxShareResultReceiver, wxShareResultFilt);
        this.wallpaperReceiver = receive.new WallpaperReceiver();
        IntentFilter openSuccFilt = new IntentFilter();
        openSuccFilt.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.wallpaperReceiver, openSuccFilt);
    }

    /**
     * Loads at most once until reloadPage clears hasLoadPage. Without a page config it loads
     * getDefaultUrl(); with one it loads fromUrl. Example: arguments with config JSON and fromUrl
     * "u" load "u".
     */
    private void loadPage() {
        if (!this.hasLoadPage) {
            if (this.model == null) {
                this.webView.loadUrl(this.getDefaultUrl());
            } else {
                this.webView.loadUrl(this.fromUrl);
            }

            this.hasLoadPage = true;
        }
    }

    /**
     * Waits for a logged-in user before loading. If the user info is still null, loading is
     * deferred to the login success callback; on failure nothing is loaded.
     */
    private void loadUrl() {
        if (AdManager.getInstance().getUserInfo() == null) {
            AdManager.getInstance().addLoginCallback(new UserInfoSource.ErrorCallback() {
                @Override
                public void onSuccess(QfqUserInfo userInfo, String rawInfo) {
                    QfqWebViewFragment.this.loadPage();
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });
        } else {
            this.loadPage();
        }

    }

    public com.tencent.smtt.sdk.WebView getWebView() {
        return this.webView;
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this.context;
    }

    @Override
    public Activity getCurrentActivity() {
        return this.context;
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    /**
     * Builds a javascript: URL that calls the named page function with the status as a quoted
     * string. For example, "onPay" with status 1 becomes javascript:onPay('1'). The load is posted
     * to the UI thread because bridge calls can arrive on other threads and WebView calls belong
     * on the UI thread.
     */
    @Override
    public void callbackAction(String methodName, int status) {
        final String script = "javascript:" + methodName + "('" + status + "')";
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QfqWebViewFragment.this.getWebView().loadUrl(script);
            }
        });
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    /**
     * Applies the config to the status bar, toolbar, top margin and refresh controls.
     * setCusStatusBar and updatePageToolbarState read this.model, not the parameter, so callers
     * must assign this.model first; both callers do. Any exception is printed and stops the
     * remaining steps.
     */
    public void updatePageState(QfqPageConfig model) {
        if (model != null) {
            try {
                this.setCusStatusBar();
                this.updatePageToolbarState();
                // The cast requires the toolbar's parent to be a FrameLayout; otherwise the catch
                // below ends the update.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.toolbarRl.getLayoutParams();
                boolean navbarShow = AdHelper.isNavigationBarShown(this.context);
                // Pushes the toolbar down by the navigation bar height when that bar is shown, and
                // by the status bar height otherwise.
                int margin = 0;
                if (navbarShow) {
                    margin = AdHelper.getNavigationBarHeight(this.context);
                } else {
                    margin = AdHelper.getStatusBarHeight(this.context);
                }

                lp.topMargin = margin;
                this.toolbarRl.setLayoutParams(lp);
                if (model.getButtonInfo() != null) {
                    if (model.getButtonInfo().isHasRefresh()) {
                        this.refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        this.refreshIv.setVisibility(View.GONE);
                    }

                    // Without a SwipeRefreshLayout, the pull-to-refresh setting is skipped.
                    if (this.swipeRefreshLayout == null) {
                        return;
                    }

                    if (model.getButtonInfo().hasPullToRefresh()) {
                        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, true);
                        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // A pull runs the page's QFQ.pullToRefreshWeb() instead of
                                // reloading, so the page decides how to refresh.
                                QfqWebViewFragment.this.webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void updatePageState(String jsonStr) {
        // the page's own config (QFQ.setupWebPageConfig) replaces the one it was opened with
        if (DeviceUtils.isNullOrEmpty(jsonStr) || this.context == null) {
            return;
        }
        try {
            // Gson throws JsonSyntaxException, a RuntimeException, on malformed JSON; it is caught
            // below and the current config stays in place. A null result is ignored.
            final QfqPageConfig config = new Gson().fromJson(jsonStr, QfqPageConfig.class);
            if (config != null) {
                this.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QfqWebViewFragment.this.model = config;
                        QfqWebViewFragment.this.updatePageState(config);
                    }
                });
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the config has a status bar section; its dark flag is passed to
     * DeviceUtils.setStatusBarStyle.
     */
    public void setCusStatusBar() {
        if (this.model != null && this.model.getStatusbar() != null) {
            DeviceUtils.setStatusBarStyle(this.getActivity(), true, null, this.model.getStatusbar().isDark());
        }

    }

    /**
     * Answers the array callback. On RESULT_OK the clip data items are gathered first, then a
     * non-null data string replaces them with a single Uri. Example: three picked images delivered
     * only as clip data give three Uris, while a result that also has data gives one. Cancel or
     * missing data sends null, and clearing the field lets a new chooser start.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && this.uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];

                    for(int i = 0; i < clipData.getItemCount(); ++i) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            this.uploadMessageAboveL.onReceiveValue(results);
            this.uploadMessageAboveL = null;
        }

    }

    /**
     * Asks for one openable image through the system chooser; the result returns to this
     * fragment's onActivityResult.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * For chooser results, the array callback wins when both are pending; the legacy callback gets
     * only intent.getData(), or null on cancel. Request code 17 re-runs the app-running check with
     * the info saved by checkIsAppRunning.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (this.uploadMessage != null || this.uploadMessageAboveL != null) {
                Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
                if (this.uploadMessageAboveL != null) {
                    this.onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (this.uploadMessage != null) {
                    this.uploadMessage.onReceiveValue(result);
                    this.uploadMessage = null;
                }
            }
        } else if (requestCode == 17) {
            this.checkIsAppRunning(this.runningInfo);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initModel(savedInstanceState);
    }

    /**
     * The order matters. The bridges come before initLayout registers them, the scheduler before
     * any page start shows the loading indicator, and the config is applied after the views are
     * bound. A restore without token2 finishes the Activity, but setup still continues through
     * receivers, listeners and loading.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.event = new JsBridge(this);
        this.coEvent = new JsBridge2(this);
        this.coEvent.setFragment(this);
        this.handler = new DelayedTaskScheduler();
        View view = this.initContentView(inflater);
        this.initLayout(view);
        this.updatePageState(this.model);
        if (savedInstanceState != null && AdSdkManager.getInstance().getToken2() == null) {
            this.context.finish();
        }
        this.initReceiver();
        this.registerMessageListener();
        this.loadUrl();
        return view;
    }

    @Override
    public void rewardVideoCloseCallback() {
        // Tells the page that the rewarded video was closed, through VideoAdJsBridge on this
        // WebView.
        VideoAdJsBridge.notifyRewardClose(this.webView);
    }

    @Override
    public void onVideoAdError() {
        // Tells the page about a video-ad error through VideoAdJsBridge.
        VideoAdJsBridge.notifyVideoError(this.webView);
    }

    @Override
    public void onVideoAdClose(String tool) {
        // Passes the ad-close event and its tool argument on to the page.
        VideoAdJsBridge.notifyVideoAdClose(this.webView, tool);
    }

    public void webOnHide() {
        if (this.webView != null) {
            // Calls the page's QFQ.onHide(); nothing happens when the view has not been created.
            this.webView.loadUrl("javascript:QFQ.onHide()");
        }

    }

    public void webOnShow() {
        // The counter goes up before the check, so after any call it is above 0 and the page's
        // ready state alone decides. Before the page is ready, calls only count, and onQfqReady
        // later sends a single onShow(). Example: two shows before ready lead to one onShow() when
        // ready arrives.
        ++this.onShowCount;
        if (this.webView != null && this.pageReady && this.onShowCount > 0) {
            this.webView.loadUrl("javascript:onShow()");
        }

    }

    @Override
    public void onQfqReady() {
        // Runs only the first time. When a show was already requested, onShow() is posted to the
        // UI thread through getActivity().
        if (!this.pageReady) {
            this.pageReady = true;
            if (this.onShowCount > 0) {
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QfqWebViewFragment.this.webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed only after the page has reported ready.
        if (this.pageReady && this.webView != null) {
            this.webView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is gated the same way as resuming, so the WebView never gets one without the
        // other.
        if (this.pageReady && this.webView != null) {
            this.webView.onPause();
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters the three receivers from initReceiver; the null checks cover a view setup
        // that never reached it.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.context);
        if (this.downloadReceiver != null) {
            lbm.unregisterReceiver(this.downloadReceiver);
        }
        if (this.wxShareResultReceiver != null) {
            lbm.unregisterReceiver(this.wxShareResultReceiver);
        }
        if (this.wallpaperReceiver != null) {
            lbm.unregisterReceiver(this.wallpaperReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the NotificationBus listeners from registerMessageListener, using the same keys.
        this.removeListener();
        super.onDestroy();
    }

    public void checkIsAppRunning(QfqRunningInfo info) {
        // Stores the info so that a later result with request code 17 can repeat the check.
        this.runningInfo = info;
        AppRunningChecker.checkAppRunning(info, this);
    }

    /**
     * Type 1 and type 2 differ only in model class, extra key and dialog activity; other types and
     * empty params do nothing. The JSON fills the model, the dialog activity starts, and after
     * adConfig.time seconds coEvent shows the ad. Example: time 3 gives a delay of 3000 ms.
     * Exceptions up to the scheduling are swallowed; a null adConfig throws when time is read,
     * after the dialog has already started, so no ad is scheduled.
     */
    @Override
    public void pullVideoWithDialog(int type, String params) {
        JSONObject obj;
        if (type == 1) {
            if (!DeviceUtils.isNullOrEmpty(params)) {
                try {
                    obj = new JSONObject(params);
                    final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();
                    dialogModel.jsonToObject(obj);
                    if (!DeviceUtils.isNullOrEmpty(params)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", dialogModel);
                        intent.setClass(this.getActivity(), QfqVideoDialog1Activity.class);
                        this.startActivity(intent);
                    }

                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QfqWebViewFragment.this.coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                        }
                    }, dialogModel.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        } else if (type == 2 && !DeviceUtils.isNullOrEmpty(params)) {
            try {
                obj = new JSONObject(params);
                final QfqPullVideoDialog2Model dialogModel = new QfqPullVideoDialog2Model();
                dialogModel.jsonToObject(obj);
                if (!DeviceUtils.isNullOrEmpty(params)) {
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_2_model", dialogModel);
                    intent.setClass(this.getActivity(), QfqVideoDialog2Activity.class);
                    this.startActivity(intent);
                }

                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QfqWebViewFragment.this.coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                    }
                }, dialogModel.adConfig.time * 1000);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Acts only when fromUrl is set. Messages sent under the URL's hash reach the page's
     * QFQ.onDialogButtonClick with the message and fromUrl quoted, and the background key prefixed
     * with that hash triggers QFQ2019.onQFQInBackground(). reloadPage does not re-register, so the
     * keys stay tied to the first URL while messages quote the current fromUrl.
     */
    private void registerMessageListener() {
        if (!DeviceUtils.isNullOrEmpty(this.fromUrl)) {
            this.mNotificationName = RequestSigner.md5Hex(this.fromUrl);
            NotificationBus.getInstance().addListener(this.mNotificationName, new NotificationBus.SessionCallback() {
                @Override
                public void onMessage(String jsonStr) {
                    QfqWebViewFragment.this.webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + jsonStr + "','" + QfqWebViewFragment.this.fromUrl + "')");
                }
            });
            NotificationBus.getInstance().addListener("NOTIFICATION_QFQ_IN_BACKGROUND" + this.mNotificationName, new NotificationBus.SessionCallback() {
                @Override
                public void onMessage(String message) {
                    QfqWebViewFragment.this.webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }

    }

    private void removeListener() {
        // Same guard as registration, so it removes only listeners that were actually added.
        if (this.mNotificationName != null && !DeviceUtils.isNullOrEmpty(this.fromUrl)) {
            NotificationBus.getInstance().removeListener(this.mNotificationName);
            NotificationBus.getInstance().removeListener("NOTIFICATION_QFQ_IN_BACKGROUND" + this.mNotificationName);
        }

    }

    /**
     * Both arguments must be non-empty, and the JSON must parse to a non-null config; otherwise
     * only a toast is shown. On success it resets the show counter, stores and persists the new
     * URL, clears the once-flag and loads the URL. It does not re-apply the toolbar and does not
     * reset pageReady.
     */
    public void reloadPage(String fromUrl, String model) {
        if (!TextUtils.isEmpty(fromUrl) && !TextUtils.isEmpty(model)) {
            Gson gson = new Gson();
            this.model = gson.fromJson(model, QfqPageConfig.class);
            if (this.model == null) {
                Toast.makeText(this.getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
            } else {
                this.onShowCount = 0;
                this.fromUrl = fromUrl;
                MMKV.defaultMMKV().encode("FROM_URL", this.fromUrl);
                this.hasLoadPage = false;
                this.loadPage();
            }
        } else {
            Toast.makeText(this.getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Showing starts the looping loading GIF and schedules a hide; hiding stops the animation.
     * Exceptions are printed, so a failed GIF load leaves the rest of the page working.
     */
    private void setLoadingDisplay(int display) {
        try {
            this.loadingIv.setVisibility(display);
            if (this.loadingIv.getVisibility() == View.VISIBLE) {
                if (this.animationDrawable == null) {
                    this.animationDrawable = new GifDrawable(this.getResources(), R.drawable.qfq_loading);
                }

                this.loadingIv.setImageDrawable(this.animationDrawable);
                this.animationDrawable.start();
                // Hide the loading indicator again after five seconds at most
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The hide goes through runOnUiThread so that it changes views on the UI
                        // thread, whichever thread the scheduler runs it on.
                        QfqWebViewFragment.this.context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                QfqWebViewFragment.this.setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                this.animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
