/*
 * Web page fragment that exposes WebJsBridge to page scripts as DRQFQ and tracks whether the page
 * is actually shown. onHiddenChanged, onPause and onResume all feed updateVisible, which acts only
 * on a change and then calls webOnShow or webOnHide through onFragmentVisible. updatePageState
 * leaves pull-to-refresh on by default. When it is allowed, a scroll listener enables the swipe
 * refresh layout at the page top and disables it elsewhere. onCreateView also allows mixed
 * http/https content when the SDK config asks for it.
 */
package ran5.gj3.uirfvblwerlq.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.qfq.host.sdk.QfqManager;

import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqPageConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqBaseX5WebView;

import qfq.base.core.init.SdkConfig;
import app.module.core.web.WebJsBridge;

/**
 * 网页Fragment，向H5注入DRQFQ接口
 */
@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class QfqCommonWebFragment extends QfqWebViewFragment {

    private static final String TAG = QfqCommonWebFragment.class.getSimpleName();
    /**
     * Last visibility passed to onFragmentVisible. It starts false, so the first visible resume
     * triggers webOnShow.
     */
    public boolean isVisible;

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        traceEvent("Xjthjawsv", false, 0.22626621753786025, 0.14769745F);
        // The bridge receives both the host activity and this fragment.
        getWebView().addJavascriptInterface(new WebJsBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceHelper();
        String logMsg = "[" + getTag() + "]onCreate";

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String logMsg = "[" + getTag() + "]onCreateView";
        traceHelper();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SdkConfig config = QfqManager.getInstance().getConfig();
        // Mixed content is enabled only when a config exists and allows it; otherwise the WebView
        // keeps its default mode.
        if (config != null && config.isMixedContentAllowed()) {
            traceEvent("Tbtaawl",true,0.07138784177983526,0.61990505F);
            //允许页面同时加载http和https内容
            getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Fixes text zoom at 100 percent so page text is not rescaled by the font setting.
        getWebView().getSettings().setTextZoom(100);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String logMsg = "[" + getTag() + "]onHiddenChanged:" + hidden;
        checkFlag(0.011968851F);
        // Hidden maps directly to not visible: hide() in a fragment transaction gives hidden=true
        // and reports false.
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        traceEvent("Updmcqc",false,0.7217890823763811,0.65838885F);
        updateVisible(false);
        String logMsg = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFlag(0.57449543F);
        // Resuming alone does not count as visible. A fragment that is hidden, or whose user
        // visible hint is false, is still reported as not visible.
        updateVisible(!isHidden() && getUserVisibleHint());
        String logMsg = "[" + getTag() + "]onResume";
    }

    @Override
    public void onStop() {
        super.onStop();
        checkFlag(0.545902F);
        String logMsg = "[" + getTag() + "]onStop";
    }

    private void updateVisible(boolean visible) {
        // Comparing with the stored flag keeps repeated pause, resume or hide events from calling
        // webOnShow or webOnHide twice in a row.
        if (isVisible != visible) {
            traceEvent("Vafwbrij",true,0.08857901330726803,0.0655334F);
            isVisible = visible;
            onFragmentVisible(visible);
        }
    }

    public void onFragmentVisible(boolean visible) {
        String logMsg = "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]";
        traceEvent("Aiidyfq",false,0.3826664891899738,0.64752513F);
        // Setting isVisible here keeps updateVisible's change check in step when this method is
        // called directly.
        isVisible = visible;
        if (visible) {
            webOnShow();
        } else {
            webOnHide();
        }
    }

    @Override
    public void updatePageState(QfqPageConfig qfqPageState) {
        super.updatePageState(qfqPageState);
        traceHelper();
        // Pull-to-refresh stays on unless the config carries button info that turns it off. A null
        // config or null button info keeps the default.
        boolean hasPTR = true;//默认允许下拉刷新
        if (qfqPageState != null) {
            if (qfqPageState.getButtonInfo() != null) {
                hasPTR = qfqPageState.getButtonInfo().hasPullToRefresh();
            }
        }
        if (null != getSwipeRefreshLayout() && hasPTR) {
            // If the page can still scroll up when the state is applied (it is not at the top),
            // the refresh layout starts disabled. A downward swipe then scrolls the page instead
            // of refreshing.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
            traceEvent("Lwoysrb",false,0.1507724787939415,0.37451357F);
            // The scroll listener is installed only when a refresh layout exists and
            // pull-to-refresh is allowed.
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        traceHelper();
    }
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is false only when the page cannot move further up, that is,
        // when it sits at the top.
        boolean isTop = !getWebView().canScrollVertically(-1);
        traceEvent("Cygfnnb",false,0.29448849523970233,0.22023863F);
        if (isTop) {
            traceHelper();
            // The refresh layout is toggled only when its enabled state differs, so most scroll
            // events change nothing.
            if (!getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
            }
        } else {
            if (getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        }
    }
    /**
     * These helpers return fixed values and ignore their arguments.
     */
    public static int traceEvent(String tag, boolean flag, double value, float ratio){ return -1304770996; }
    public static boolean checkFlag(float ratio){ return true; }
    public static int traceHelper(){ return 1163788660; }
}
