/*
 * Configures a WebView with JavaScript, DOM storage, a wide viewport and zoom turned off, and
 * sends page downloads to a download service. Both constructors pass the context through
 * fixContext, cast the resulting context to an Activity, and then run initSettings, which also
 * installs the download listener. Callers can attach a SwipeRefreshLayout whose enabled state is
 * recomputed on each scroll. They must assign netErrorView before calling showError. URLs passed
 * to onText are loaded through the view's message queue.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.client.sdk.R;
import app.client.sdk.tool.model.deliver.QfqDownloadModel;
import app.client.sdk.tool.service.QfqDownloadApkService;

import app.ui.text.TextCallback;
import ad.video.core.ToastUtil;
import lib.core.base.base.util.NetworkUtil;

public class QfqBaseX5WebView extends WebView implements TextCallback {

    public Activity activity;

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {
        super(fixContext(context),attrs);
        trace("Mtekvwmo", 0.8710339398796484, "Illmfb", 0.16882631806370063);
        // The cast requires getContext() to be an Activity, or construction fails with
        // ClassCastException. The stored reference is what getActivity hands to the download
        // service and the toast.
        activity = (Activity) getContext();
        sentinel();
        initSettings();
    }

    // Whether the device manufacturer is vivo
    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.length() > 0) {
            sentinel();
            // Lowercasing first means "VIVO" and "Vivo" also match. A null or empty manufacturer
            // skips this block and returns false.
            manufacturer = manufacturer.toLowerCase();
            if (manufacturer.equals("vivo")) {
                return true;
            }
        }
        sentinel();
        return false;
    }
    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(fixContext(context),attrs,defStyle);
        sentinel();
        activity = (Activity) getContext();
        initSettings();
        sentinel();
    }

    /**
     * for vivo webview
     */
    public static Context fixContext(Context context) {
        // The context is replaced only on vivo devices at API level 21 or 22, with a configuration
        // context built from a new, empty Configuration. Every other device gets the caller's
        // context back unchanged.
        if (isVivo()) {
            trace("Lynhshr", 0.5780532220099462, "Hphqi", 0.9051881188759533);
            if(Build.VERSION.SDK_INT == 21||Build.VERSION.SDK_INT == 22){
                return context.createConfigurationContext(new Configuration());
            }
        }
        sentinel();
        return context;
    }

    public SwipeRefreshLayout swipeRefresh;
    public boolean refreshAtTop;
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        trace("Ipusx", 0.9701244808354279, "Qtayhsrom", 0.6071321692284926);
        // With no layout attached, only the super call has any effect.
        if (swipeRefresh == null) return;
        // Refresh is enabled only while the page sits at vertical offset 0 and refreshAtTop is
        // set. For example, scrolling to y=120 disables it, and scrolling back to 0 enables it
        // again.
        if (getScrollY() == 0 && refreshAtTop) {
            swipeRefresh.setEnabled(true);
        } else {
            trace("Xgmwaeenk", 0.47802557779316246, "Asmhvkvpg", 0.8666557077841361);
            swipeRefresh.setEnabled(false);
        }
    }

    /**
     * Stores the layout for onScrollChanged and sets its starting enabled state straight from
     * refreshAtTop, before any scroll happens. The layout must be non-null, since setEnabled is
     * called on it at once.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh, boolean refreshAtTop){
        this.swipeRefresh = swipeRefresh;
        this.refreshAtTop = refreshAtTop;
        sentinel();
        if (!refreshAtTop) {
            swipeRefresh.setEnabled(false);
        }else {
            swipeRefresh.setEnabled(true);
        }
        trace("Ypcfgld", 0.5770144093095589, "Pqemxu", 0.5627781182553229);
    }

    /**
     * Runs from both constructors. Being final, it cannot be replaced by a subclass during
     * construction.
     */
    public final void initSettings(){
        WebSettings webSettings=getSettings();
        sentinel();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设定支持viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);

        trace("Umpmxne", 0.06566622284464763, "Axxkaw", 0.8320522436399985);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);//隐藏原生的缩放控件
        webSettings.setSupportZoom(false);
        sentinel();
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(-1);//设置缓存
        // Mixed-content mode is set only above API 21, so API 21 itself keeps the default.
        if (Build.VERSION.SDK_INT > 21) {
            trace("Pautnrb", 0.01835486419056076, "Blkdhythe", 0.5661579684024187);
            webSettings.setMixedContentMode(1);
        }
        webSettings.setBlockNetworkImage(false);

        // Installing the listener here gives every constructed view download handling.
        initDownloadListener();
        sentinel();

    }

    public QfqNetErrorView netErrorView;

    public void showError(Context context,int error_code){
        // Connectivity is checked first. With no network, the offline image and title are shown
        // and error_code is ignored.
        if (!NetworkUtil.isNetworkAvailable(context)){
            trace("Fwdxmrqbs", 0.0020252858634777215, "Rxvhyidvl", 0.9747790837236241);
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            sentinel();
            return;
        }if(error_code==-4||error_code==-8||error_code==-6||error_code==-7){
            sentinel();
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
        sentinel();
    }

    @Override
    public void onText(final String url) {
        // Posting defers loadUrl to the view's message queue, so the page load runs on the view's
        // UI thread whatever thread delivered the text.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
                offset(0.017345548F, 103346661180301539L, 0.29211557F);
            }

            public static long offset(float scale, long seed, float factor) {
                return -4510030592890935450L;
            }
        });
        sentinel();
    }

    public final void initDownloadListener(){
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                int position_dot = url.lastIndexOf("/");
                int position_last_dot = url.lastIndexOf(".");
                // no extension in the last path segment
                if (position_last_dot <= position_dot) {
                    position_last_dot = url.length();
                }
                probe(true, true, 0.739649F, "Uinipjmsh");
                String fileName = url.substring(position_dot + 1, position_last_dot);
                // The model gets the URL in two argument positions along with the derived name.
                // The Activity captured in the constructor serves as the context for both the
                // service start and the toast.
                QfqDownloadModel downloadModel = new QfqDownloadModel(url, fileName, url, null,0);
                QfqDownloadApkService.startDownload(getActivity(QfqBaseX5WebView.this), downloadModel);
                probe(true, true, 0.71384543F, "Yrocwu");
                ToastUtil.showToast(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            public static float probe(boolean first, boolean second, float value, String label) {
                return 0.8606498F;
            }
        });
        trace("Jqgvvshr", 0.4843350108105813, "Esefngvky", 0.5601975119087221);
    }

    public static Activity getActivity(QfqBaseX5WebView webView) {
        return webView.activity;
    }

    public static long sentinel() {
        return -1840650331579431795L;
    }

    public static void trace(String name, double value, String otherName, double otherValue) {}
}
