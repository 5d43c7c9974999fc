/*
 * Shows a web page in its own screen and lets that page drive the screen. onCreate reads the URL
 * and page config from the extras, finds the views, hooks up the buttons, refresh and error view,
 * and adds the bridges before it loads the URL, so the first page already has them. Gson parses
 * the config in parseConfig, and applyPageConfig turns it into toolbar and button state. The same
 * pair runs again whenever the page sends a new config through updatePageState. The bridges get
 * this activity as their host, and answers reach the page as javascript: URLs loaded into the
 * WebView.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import org.json.JSONObject;

import ad.callback.CallbackHost;
import ad.support.VideoAdJsBridge;
import ad.video.core.AppRunningChecker;
import app.jsbridge2.JsBridge;
import app.jsbridge2.JsBridge2;
import app.ads.sdk.tool.model.deliver.QfqPullVideoDialogModel;
import app.video.adkit.tool.model.deliver.QfqPullVideoDialog2Model;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.dsrmmt7.rbkdyonetjd.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqPageConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.deliver.QfqRunningInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqBaseWebView;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqNetErrorView;
import sdk.ad.host.core.module.webview.HostCallback;

/**
 * An in-app web page in its own screen: loads the URL of the extra "ext_webView_from_url" with the
 * toolbar, buttons and pull-to-refresh that the page config ("ext_webView_pageconfig") asks for,
 * and gives the page the bridges QFQ and QFQ2019. The activity twin of QfqWebViewFragment.
 */
public class QfqWebViewActivity extends AppCompatActivity implements HostCallback, CallbackHost {
    /**
     * When a result with this request code comes back, onActivityResult runs checkIsAppRunning
     * again with the saved runningInfo.
     */
    public static final int REQUEST_USAGE_ACCESS = 17;

    private QfqBaseWebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View toolbar;
    private ImageView backIv;
    private ImageView closeIv;
    private ImageView refreshIv;
    private TextView titleTv;
    private ImageView loadingIv;
    private QfqPageConfig pageConfig;
    private String fromUrl;
    private String bottomTabName;
    private boolean fromWeb;
    /**
     * Set by onQfqReady and never cleared; until then onResume sends no onShow(), so the resume
     * right after creation does not call it.
     */
    private boolean pageReady;
    /**
     * Exposed to the page as QFQ2019; coEvent is exposed as QFQ and also plays the delayed video
     * in pullVideoWithDialog.
     */
    private JsBridge event;
    private JsBridge2 coEvent;
    /**
     * The last info given to checkIsAppRunning, kept so the check can be repeated when the
     * activity result arrives.
     */
    private QfqRunningInfo runningInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_web);
        Intent intent = getIntent();
        fromUrl = intent.getStringExtra("ext_webView_from_url");
        fromWeb = intent.getBooleanExtra("fromweb", false);
        bottomTabName = intent.getStringExtra("bottomTabName");
        // Null for a missing or malformed config; applyPageConfig then shows only the back button,
        // with close, refresh and pull-to-refresh off.
        pageConfig = parseConfig(intent.getStringExtra("ext_webView_pageconfig"));

        webView = findViewById(R.id.qfq_web_view);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        toolbar = findViewById(R.id.toolbar_rl);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        refreshIv = findViewById(R.id.refresh_iv);
        titleTv = findViewById(R.id.title_tv);
        loadingIv = findViewById(R.id.loadingIv);
        QfqNetErrorView errorView = findViewById(R.id.netErrorView);
        // Set before any load so PageClient can hide it on page start and showError can use it.
        webView.errorView = errorView;
        // Pull-to-refresh starts off; applyPageConfig repeats this call with the config's value.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        // Goes through onBackPressed so the page's back interception and web history still apply.
        backIv.setOnClickListener(v -> onBackPressed());
        closeIv.setOnClickListener(v -> finish());
        refreshIv.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate));
            webView.reload();
        });
        // Hides the error view before reloading; onPageStarted hides it again for any load.
        errorView.reloadButton.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            webView.reload();
        });
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());
        // Set before loadUrl so the first page's start, finish and error events reach PageClient.
        webView.setWebViewClient(new PageClient());

        event = new JsBridge(this);
        coEvent = new JsBridge2(this);
        initJsEvent();
        applyPageConfig(pageConfig);
        // Without a URL the screen stays blank under its toolbar.
        if (!TextUtils.isEmpty(fromUrl)) {
            webView.loadUrl(fromUrl);
        }
    }

    /** Adds the page's bridges; subclasses add theirs after calling this. */
    public void initJsEvent() {
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public QfqPageConfig getPageConfig() {
        return pageConfig;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public String getBottomTabName() {
        return bottomTabName;
    }

    /**
     * A null or empty string gives null, and so does JSON that Gson rejects with a runtime
     * exception (for example "{bad"), so callers only test for null.
     */
    static QfqPageConfig parseConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, QfqPageConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Shows the toolbar title, colour and buttons and turns pull-to-refresh on or off. */
    void applyPageConfig(QfqPageConfig config) {
        // Defaults used when the config or its buttonInfo is null: back shown, close and refresh
        // hidden, no pull-to-refresh.
        boolean hasBack = true;
        boolean hasClose = false;
        boolean hasRefresh = false;
        boolean pullToRefresh = false;
        if (config != null && config.getToolbar() != null) {
            QfqPageConfig.QfqToolbar bar = config.getToolbar();
            // A null title clears the text, and onPageFinished then shows the page's own title
            // because the configured one is empty.
            titleTv.setText(bar.getTitle() == null ? "" : bar.getTitle());
            if (!TextUtils.isEmpty(bar.getToolbarBgColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it does not know;
                // the toolbar then keeps its current colour.
                try {
                    toolbar.setBackgroundColor(Color.parseColor(bar.getToolbarBgColor()));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        if (config != null && config.getButtonInfo() != null) {
            QfqPageConfig.QfqButtonInfo buttons = config.getButtonInfo();
            hasBack = buttons.isHasBack();
            hasClose = buttons.isHasClose();
            hasRefresh = buttons.isHasRefresh();
            pullToRefresh = buttons.hasPullToRefresh();
        }
        // Visibility is always set from the locals, so a later config from updatePageState can
        // hide buttons that an earlier one showed.
        backIv.setVisibility(hasBack ? View.VISIBLE : View.GONE);
        closeIv.setVisibility(hasClose ? View.VISIBLE : View.GONE);
        refreshIv.setVisibility(hasRefresh ? View.VISIBLE : View.GONE);
        webView.setSwipeRefreshLayout(swipeRefreshLayout, pullToRefresh);
    }

    @Override
    public void onBackPressed() {
        // With intercept on, back only calls QFQ.onBackPressed() in the page and never leaves the
        // page or the screen by itself.
        if (pageConfig != null && pageConfig.getButtonInfo() != null && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
            webView.loadUrl("javascript:QFQ.onBackPressed()");
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * A null info is ignored and does not replace the runningInfo stored earlier.
     */
    public void checkIsAppRunning(QfqRunningInfo info) {
        if (info == null) {
            return;
        }
        runningInfo = info;
        AppRunningChecker.checkAppRunning(info, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no info was ever stored, checkIsAppRunning returns at once on the null.
        if (requestCode == REQUEST_USAGE_ACCESS) {
            checkIsAppRunning(runningInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's paused state in step with the activity; onPause undoes this.
        webView.onResume();
        // onShow() only goes to a page that has reported ready, so coming back to this screen
        // tells the page it is visible again.
        if (pageReady) {
            webView.loadUrl("javascript:onShow()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    // HostCallback: calls from the page's bridges

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    @Override
    public void updatePageState(String jsonStr) {
        // Parses on the caller's thread and posts the view changes to the UI thread; invalid JSON
        // keeps the current config.
        QfqPageConfig config = parseConfig(jsonStr);
        if (config != null) {
            runOnUiThread(() -> {
                // Replaced too, so back interception and the title choice in onPageFinished follow
                // the new config.
                pageConfig = config;
                applyPageConfig(config);
            });
        }
    }

    @Override
    public void rewardVideoCloseCallback() {
        VideoAdJsBridge.notifyRewardClose(webView);
    }

    @Override
    public void onVideoAdError() {
        VideoAdJsBridge.notifyVideoError(webView);
    }

    @Override
    public void onVideoAdClose(String info) {
        VideoAdJsBridge.notifyVideoAdClose(webView, info);
    }

    @Override
    public void onQfqReady() {
        pageReady = true;
    }

    /** As the web fragment does: the dialog of the given type first, its video after the configured delay. */
    @Override
    public void pullVideoWithDialog(int type, String params) {
        // Type 1 opens QfqVideoDialog1Activity and type 2 QfqVideoDialog2Activity, each with its
        // model as an extra; any other type opens nothing.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            Intent intent = new Intent();
            final int adType;
            final String adCode;
            final long delay;
            if (type == 1) {
                QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                model.jsonToObject(obj);
                intent.putExtra("ext_pull_video_dialog_model", model);
                intent.setClass(this, QfqVideoDialog1Activity.class);
                adType = model.adConfig.adType;
                adCode = model.adConfig.adCode;
                // The model's time is in seconds; for example, time 3 gives a delay of 3000 ms,
                // and time 0 asks for the video at once.
                delay = model.adConfig.time * 1000L;
            } else if (type == 2) {
                QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                model.jsonToObject(obj);
                intent.putExtra("ext_pull_video_dialog_2_model", model);
                intent.setClass(this, QfqVideoDialog2Activity.class);
                adType = model.adConfig.adType;
                adCode = model.adConfig.adCode;
                delay = model.adConfig.time * 1000L;
            } else {
                return;
            }
            // The dialog opens first, and the video is requested through the WebView's handler
            // once the delay has passed, so the dialog is up in between.
            runOnUiThread(() -> {
                startActivity(intent);
                webView.postDelayed(() -> coEvent.showVideoAdWithType(adType, adCode, null), delay);
            });
        } catch (Exception ignored) {
            // a page config that does not parse opens nothing
        }
    }

    // CallbackHost: answers of native checks

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        // No fragment here; native answers come back through this activity.
        return null;
    }

    @Override
    public void callbackAction(String methodName, int status) {
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        // For example, methodName "onCheck" and status 1 give javascript:onCheck('1'); the status
        // reaches the page as a string.
        final String script = "javascript:" + methodName + "('" + status + "')";
        // Posted to the UI thread because WebView calls must run there.
        runOnUiThread(() -> webView.loadUrl(script));
    }

    private class PageClient extends WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // startsWith("http") matches both http and https, which load in the WebView; any other
            // scheme goes to an app that handles ACTION_VIEW, if one exists.
            if (url.startsWith("http")) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            // True even when no app matched, so the WebView never tries to load that URL.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown for every load, including reloads, and the error view from a failed load is
            // hidden.
            loadingIv.setVisibility(View.VISIBLE);
            webView.errorView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingIv.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // The page's own title is used only when the config gives no toolbar title.
            if (pageConfig == null || pageConfig.getToolbar() == null || TextUtils.isEmpty(pageConfig.getToolbar().getTitle())) {
                titleTv.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failure of the page itself shows the error view; failed images or scripts
            // inside it do not.
            if (request.isForMainFrame()) {
                webView.showError(QfqWebViewActivity.this, error.getErrorCode());
            }
        }
    }
}
