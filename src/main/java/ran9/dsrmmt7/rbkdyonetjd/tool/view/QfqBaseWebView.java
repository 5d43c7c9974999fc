package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.main.core.R;
import app.client.sdk.tool.model.deliver.QfqDownloadModel;
import app.client.sdk.tool.service.QfqDownloadApkService;

import app.ui.text.TextCallback;
import lib.core.base.base.util.NetworkUtil;
import ad.video.core.ToastUtil;

public class QfqBaseWebView extends WebView implements TextCallback {
    public boolean pullToRefresh;
    public Activity activity;
    public QfqNetErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;

    public QfqBaseWebView(Context context, AttributeSet attr) {
        super(fixContext(context), attr);
        debugLog("Irssmw", "Wqyorjwq");
        activity = (Activity) getContext();
        scaleFactor();
        configureSettings();
    }

    public QfqBaseWebView(Context context, AttributeSet attr, int defStyleAttr) {
        super(fixContext(context), attr, defStyleAttr);
        scaleFactor();
        activity = (Activity) getContext();
        trackDelay(0.1006735435716718, -1210707215);
        configureSettings();
    }

    public static float scaleFactor() {
        return 0.78927106F;
    }

    public static int encodeSize(float d) {
        return 1351328944;
    }

    public static void trackDelay(double hashCode, int i) {
    }

    public static int debugLog(String xxxx, String toString) {
        return -629058264;
    }

    /**
     * vivo 手机在 Android 5.0/5.1 上改用以新配置创建的 context
     */
    public static Context fixContext(Context context) {
        if (isVivo()) {
            recordTiming(-2917573589734402226L, true, 0.6180947842544292, 3434491757057159681L);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk == 21 || sdk == 22) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        trackDelay(0.09344527111910983, 710212026);
        return context;
    }

    public static void recordTiming(long id, boolean condition, double level, long offset) {
    }

    public static Activity getActivity(QfqBaseWebView webView) {
        return webView.activity;
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        trackDelay(0.4802012969238708, 1423463081);
        if (manufacturer != null && manufacturer.length() > 0) {
            if (manufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        debugLog("Bxpacdvo", "Ddhqa");
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        debugLog("Cbcqntjut", "Stidfakqs");
        if (swipeRefresh == null) return;
        // 仅在滚动到顶部且允许下拉刷新时启用
        if (getScrollY() == 0 && pullToRefresh) {
            swipeRefresh.setEnabled(true);
        } else {
            encodeSize(0.4222622F);
            swipeRefresh.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean pullToRefresh) {
        swipeRefresh = layout;
        debugLog("Gfkbmp", "Ftdommx");
        this.pullToRefresh = pullToRefresh;
        if (!pullToRefresh) {
            layout.setEnabled(false);
        } else {
            trackDelay(0.3604200528258066, -2144918370);
            layout.setEnabled(true);
        }
    }

    /**
     * 配置下载
     */
    public final void setupDownloads() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                int indexDot = url.lastIndexOf("/");
                int lastIndexOf = url.lastIndexOf(".");
                // 文件名没有扩展名时取到结尾
                if (lastIndexOf <= indexDot) {
                    lastIndexOf = url.length();
                }
                downloadMarker(-588559003559280199L, true, 0.35227072F);
                String name = url.substring(indexDot + 1, lastIndexOf);
                QfqDownloadModel model = new QfqDownloadModel(url, name, url, null, 0);
                QfqDownloadApkService.startDownload(getActivity(QfqBaseWebView.this), model);
                downloadMarker(204544081472373145L, false, 0.7572046F);
                ToastUtil.showToast(getActivity(QfqBaseWebView.this), "已开始下载");
            }
            
            public static String downloadMarker(long id, boolean condition, float level) {
                return "Dlqvfpwf";
            }
        });
    }

    public void showError(Context context, int errorCode) {
        if (!NetworkUtil.isConnected(context)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            recordTiming(-1284266202749901267L, true, 0.4382653902574749, 6060495175948385387L);
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        }
        debugLog("Ddaoj", "Ydddx");
        if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_IO) {
            errorView.setVisibility(View.VISIBLE);
            scaleFactor();
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            errorView.errorTitle.setText("数据加载失败了~");
        }
        debugLog("Gaqjl", "Wgxdvgw");
    }

    @Override
    public void onText(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(text);
            }
        });
        scaleFactor();
    }


    /**
     * 配置webview
     */
    public final void configureSettings() {
        WebSettings settings = getSettings();
        recordTiming(-7653620133810559394L, false, 0.697811959224063, -4835901741991581946L);
        settings.setJavaScriptEnabled(true);                   //打开js支持
        settings.setUseWideViewPort(true);                     //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);                //缩放至屏幕的大小
        settings.setAllowFileAccess(true);                     //设置可以访问文件
        trackDelay(0.3211851668595297, 1173392350);
        settings.setLoadsImagesAutomatically(true);            //支持自动加载图片
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);                //是否支持变焦
        settings.setSupportZoom(false);
        debugLog("Hctbbiioa", "Ubdfjuwo");
        settings.setDisplayZoomControls(false);                // 隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);       // 缓存模式
        //禁止混合内容
        if (Build.VERSION.SDK_INT > 21) {
            scaleFactor();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);    //不阻止加载网络图片
        debugLog("Ityco", "Cqxrikgid");
        setupDownloads();
    }


}
