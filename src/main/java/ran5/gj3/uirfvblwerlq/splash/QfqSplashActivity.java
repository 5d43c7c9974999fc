/*
 * Hosts the splash screen: it asks for storage and phone-state permissions at most once, waits for
 * the host SDK to initialise, then shows a splash ad and finishes when the ad ends. onCreate,
 * onResume and permission results all funnel into initSplash, which registers a single init
 * callback on QfqManager and either starts the SDK or lets the manager request permissions. A
 * ValueAnimator drives the progress bar and doubles as an init timeout, retrying initSplash up to
 * twice before offering a tap-to-retry. When the manager reports that real-name login is required,
 * the same progress UI serves a WeChat login flow instead.
 */
package ran5.gj3.uirfvblwerlq.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ad.component.R;
import app.qfq.host.sdk.QfqManager;

import adsdk.core.base.common.AdManager;
import app.ad.api.ApiHolder;

import adkit.engine.core.splash.SplashAdListener;
import qfq.base.core.init.InitResultListener;
import app.module.core.wechat.WeChatApi;
import app.ads.ToastUtils;
import app.ads.AppUtils;
import app.ads.AnalyticsInit;
import app.ads.WindowUtils;
import app.ads.LimitWindowStats;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.AnimationUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * Splash activity
 */
public class QfqSplashActivity extends AppCompatActivity {
    private static final String TAG = QfqSplashActivity.class.getSimpleName();
    private static final int PERMISSION_REQ_CODE = 0x46;
    /**
     * Set true in onCreate and false in onDestroy, so other code can tell whether an instance of
     * this screen is currently alive.
     */
    public static boolean isOnCreate;

    private static final String REQUESTED_PERMISSION_KEY = "REQUESTED_PERMISSION";
    /**
     * Taken from the "code" intent extra and defaulted to "splash"; only that value runs the
     * progress animation, keeps the container padding and passes false as the last showSplash
     * argument.
     */
    private String mSplashCode;
    private ViewGroup container;
    private ValueAnimator progressAnim;
    private TextView tvStatus;
    private View llProgressContainer;
    private ProgressBar pbSplash;
    private ImageView btnWxLogin;
    /**
     * Counts timeout-driven reloads, from 0 up to 2; once it is above zero, initSplash calls
     * initSdkAsync directly instead of going through requestPermission.
     */
    private int reloadSplashTimes;
    /**
     * Created once in initSplash and removed in onDestroy, so repeated initSplash calls never
     * register duplicate listeners with the manager.
     */
    private InitResultListener mCallback;
    private boolean retryInit;
    /**
     * Set by the animator's cancel callback so that the end callback, which also fires after a
     * cancel, does not count a deliberate stop as a timeout.
     */
    private boolean isCancel;
    private boolean isSdkInitSuccess = false;

    @Override
    public void onBackPressed() {
        // 不允许back事件
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        isOnCreate = true;

        setContentView(R.layout.activity_qfq_splash);
        QfqStatistics.create("app_init_w").params("init_state_w", "启动页展示").send();
        container = findViewById(R.id.splash_container);
        llProgressContainer = findViewById(R.id.ll_progress_container);
        pbSplash = findViewById(R.id.pb_splash);
        tvStatus = findViewById(R.id.tv_status);
        btnWxLogin = findViewById(R.id.btn_wx_login);
        btnWxLogin.setOnClickListener(this::onWechatLoginClick);

        if (QfqManager.getInstance().getConfig().isFullScreen()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }

        final Intent intent = getIntent();
        if (intent != null) {
            mSplashCode = intent.getStringExtra("code");
        }
        if (TextUtils.isEmpty(mSplashCode)) {
            mSplashCode = "splash";
        }
        // Initialisation starts only once the privacy screen has been shown; otherwise nothing
        // here starts the flow from onCreate.
        if (QfqPrivacyActivity.hasShow(this)) {
            initSplash(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reinitialize) {
            reinitialize = false;
            initSplash(true);
        }
    }

    @Override
    public void onDestroy() {
        isOnCreate = false;
        stopProgressAnimation();
        // Detaches the init listener so the manager no longer calls back into this destroyed
        // activity.
        QfqManager.getInstance().callbacks.remove(mCallback);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQ_CODE) {
            // Only the permission request code is handled: a cancel closes the app through the
            // EXIT_APP broadcast, OK initialises analytics before retrying, and any other result
            // code is ignored.
            if (resultCode == RESULT_CANCELED) {
                exitApp();
            } else if (resultCode == RESULT_OK) {
                AnalyticsInit.initAnalytics(getApplication());
                AnalyticsInit.initVivoCompat();
                AnalyticsInit.initBridge(getApplication());
                initSplash(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_CODE) {
            // The flag is stored before anything else, so checkPermission returns null from now on
            // and the dialog is never requested again, even when the result arrives empty.
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            // An empty result carries no decisions, so the method returns without continuing
            // initialisation.
            if (permissions.length == 0) {
                return;
            }
            // WRITE and READ storage are requested as a pair; this flag keeps the storage result
            // from being reported twice.
            boolean isWriteFileTraced = false;
            for (int i = 0; i < permissions.length; i++) {
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    QfqPreferencesUtil.putBoolean(this, "request_phone_permission", true);
                    LimitWindowStats.reportLimitWindowEvent("读手机信息权限", isGranted);
                }
                if (!isWriteFileTraced && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) ||
                        Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i]))) {
                    isWriteFileTraced = true;
                    QfqPreferencesUtil.putBoolean(this, "request_storage_permission", true);
                    LimitWindowStats.reportLimitWindowEvent("存储权限", isGranted);
                }

            }

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // Only a WRITE_EXTERNAL_STORAGE denial marks storage as denied on the request
                // client; a READ-only denial does not.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ApiHolder.getRequestClient().setStorageDenied(true);
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ApiHolder.getRequestClient().setPhoneStateDenied(true);
                }
            }
            // False skips the permission check, because the permissions have just been answered.
            initSplash(false);
        }
    }

    private boolean reinitialize;

    private void exitApp() {
        sendBroadcast(new Intent("EXIT_APP"));
        finish();
    }

    /**
     * With check true, pending permissions are resolved first and the method re-enters with false;
     * the rest runs once per attempt and starts the timeout animation before kicking off
     * initialisation.
     */
    private void initSplash(boolean check) {
        if (check) {
            String[] permissions = checkPermission();
            if (permissions != null) {
                // AdManager decides whether the system dialog should actually be shown; its answer
                // arrives asynchronously in handlePermissionState.
                AdManager.checkPermissionRequestState(success -> {
                    handlePermissionState(permissions, success);
                });
                return;
            }
        }
        if ("splash".equals(mSplashCode)) {
            startProgressAnimation();
        }
        if (mCallback == null) {
            mCallback = success -> {
                onSdkInitResult(success);
            };
            QfqManager.getInstance().addCallback(mCallback);
        }
        // Manual retries and timeout reloads restart the SDK directly, while the first attempt
        // hands permission handling to the manager unless real-name login is required.
        if (retryInit || reloadSplashTimes > 0) {
            retryInit = false;
            // SDK初始化
            QfqManager.getInstance().initSdkAsync(this.getApplication());
        } else {
            if (!QfqManager.getInstance().isRealNameRequired()) {
                QfqManager.getInstance().requestPermission(this);
            }
        }
    }

    /**
     * When no request is needed, the stored flag is set just as if the dialog had been answered,
     * and initialisation continues without asking.
     */
    private void handlePermissionState(String[] permissions, boolean needRequest) {
        if (needRequest) {
            // 存储权限只上报一次
            boolean isStorageTraced = false;
            for (String permission : permissions) {
                if (!isStorageTraced && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
                        Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                    LimitWindowStats.reportPopupShown("存储权限");
                    isStorageTraced = true;
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    LimitWindowStats.reportPopupShown("读手机信息权限");
                }
            }
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_CODE);
        } else {
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            initSplash(false);
        }
    }

    private void sdkInitError() {
        // Cancelling sets isCancel, so the animator's end callback does not schedule yet another
        // reload.
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }

        String tips = QfqSplashManager.getInstance().getSplashConfig().getLoadSplashErrorTips();
        if (TextUtils.isEmpty(tips)) {
            tips = "加载失败，点击重试";
        }

        tvStatus.setText(tips);
        // The whole progress area becomes the retry button until it is tapped once.
        llProgressContainer.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // The listener is cleared first so fast repeated taps start only one retry.
        llProgressContainer.setOnClickListener(null);
        // reloadSplashTimes is still 2 here, so if this retry also times out, sdkInitError runs
        // again immediately rather than reloading.
        retryInit = true;
        initSplash(true);
    }

    /**
     * Both storage permissions share one preference key; READ_PHONE_STATE uses its own. After a
     * recorded earlier request, a false rationale result means the system will not show the dialog
     * again or the permission is already granted, so it is skipped.
     */
    private boolean shouldRequestPermission(String permission) {
        String pref_key = "request_storage_permission";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            pref_key = "request_phone_permission";
        }
        if (QfqPreferencesUtil.getBoolean(this, pref_key, false) && !shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    private String[] checkPermission() {
        // Once the MMKV flag is set, no permissions are ever requested again from this screen.
        if (MMKV.defaultMMKV().decodeBool(REQUESTED_PERMISSION_KEY)) {
            return null;
        }

        List<String> permissions = new ArrayList<>();
        // If either storage permission still needs asking, both are requested together.
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!AppUtils.isPreviewSdk() && shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!permissions.isEmpty()) {
            return permissions.toArray(new String[0]);
        }

        return null;
    }

    /**
     * Restarts the 1-to-99 progress animation, whose end marks an initialisation timeout.
     */
    private void startProgressAnimation() {
        // Cancelling the previous animator fires its cancel and end callbacks; isCancel is true
        // during them, so the old animator cannot trigger a reload.
        if (progressAnim != null) {
            progressAnim.cancel();
            progressAnim = null;
        }

        progressAnim = ValueAnimator.ofInt(1, 99);
        QfqSplashConfig config = QfqSplashManager.getInstance().getSplashConfig();
        llProgressContainer.setVisibility(View.VISIBLE);
        progressAnim.addUpdateListener(animation -> updateProgressText(config, animation));
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (QfqManager.getInstance().isRealNameRequired()) {
                    wechatLoginError();
                    return;
                }
                // The timeout path, traced with the default 15000 ms: the first timeout sets
                // reloadSplashTimes to 1, the second sets it to 2, and the third, about 45 s in,
                // shows the error tip.
                if (!isCancel && !isSdkInitSuccess) {
                    // 初始化超时
                    if (reloadSplashTimes == 2) {// 已重试2次仍失败
                        sdkInitError();
                    } else {
                        reloadSplashTimes++;
                        initSplash(true);
                    }
                }
            }
        });
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        long duration = 15000;
        // A non-positive or missing configured timeout keeps the 15000 ms default.
        if (config != null && config.getLoadSplashTimeout() > 0) {
            duration = config.getLoadSplashTimeout();
        }
        progressAnim.setDuration(duration);
        AnimationUtil.fixDurationScale();
        progressAnim.start();
        // Reset after start so the new run's end callback is treated as a real timeout unless it
        // is cancelled later.
        isCancel = false;
    }

    private void updateProgressText(QfqSplashConfig config, ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        pbSplash.setProgress(progress);

        String tips;
        if (QfqManager.getInstance().isRealNameRequired()) {
            // Real-name login tips ignore the configured text and the current locale.
            tips = String.format("微信登录中…%d%%", progress);
        } else if (reloadSplashTimes > 0) {
            // The configured reload tip must accept the attempt number and then the percent; a
            // null config or a pattern that fails to format throws and falls back to the built-in
            // text, e.g. attempt 1 at 40 percent.
            try {
                tips = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips()) ?
                        "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), reloadSplashTimes, progress);
            } catch (Exception ex) {
                tips = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadSplashTimes, progress);
            }
        } else {
            try {
                // Same fallback as above, but the configured tip here receives only the percent.
                tips = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips()) ? "正在加载资源…%d%%" : config.getLoadSplashTips(), progress);
            } catch (Exception ex) {
                tips = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
            }
        }
        tvStatus.setText(tips);
    }

    private void onSdkInitResult(boolean success) {
        if (success) {
            // 开屏
            isSdkInitSuccess = true;
            startSplash();
            QfqManager.getInstance().afterInitSuccess(getApplicationContext());
        } else {
            // A failed init that requires real-name login stops the progress UI and shows the
            // WeChat button; state 3 additionally shows the login failure text.
            if (QfqManager.getInstance().isRealNameRequired()) {
                stopProgressAnimation();
                if (3 == QfqManager.getInstance().getState()) {
                    wechatLoginError();
                }
                btnWxLogin.setVisibility(View.VISIBLE);
            } else {
                btnWxLogin.setVisibility(View.GONE);
            }
        }
    }

    private void onWechatLoginClick(View view) {
        // State 2 is set just below before the auth request is sent, so a second tap while it
        // holds is ignored.
        if (2 == QfqManager.getInstance().getState()) {
            // 正在登录
            return;
        }
        QfqStatistics.create("wechatLogin").params("login_state", "登陆点击").send();
        QfqManager.getInstance().updateState((byte) 2);
        final String appid = QfqManager.getInstance().getWeChatAppId(getApplicationContext());
        if (TextUtils.isEmpty(appid)) {
            // 未配置微信appId
            QfqManager.getInstance().cancelLogin();
            ToastUtils.showToast(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,缺少APPID").send();
            return;
        }

        if (WeChatApi.getOrCreateApi(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            // 没有微信
            QfqManager.getInstance().cancelLogin();
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,没有微信").send();
            return;
        }
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            QfqManager.getInstance().cancelLogin();
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,账户已注销").send();
            return;
        }
        btnWxLogin.setVisibility(View.GONE);
        WeChatApi.sendAuthRequest(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
        ValueAnimator animator = progressAnim;
        // The animation is reused as the login progress display, but is only restarted when not
        // already running.
        if (animator == null || !animator.isRunning()) {
            startProgressAnimation();
        }
    }

    private void wechatLoginError() {
        // Only state 3 shows the failure text; in any other state the call does nothing.
        if (3 != QfqManager.getInstance().getState()) {
            return;
        }

        ValueAnimator animator = progressAnim;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The bar is forced to 100 because a cancelled animation stops short of its end value.
        pbSplash.setProgress(100);
        tvStatus.setText("微信登录失败, 点击重试");
    }

    private void stopProgressAnimation() {
        ValueAnimator animator = progressAnim;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        llProgressContainer.setVisibility(View.GONE);
    }

    private void startSplash() {
        if (!"splash".equals(mSplashCode)) {
            container.setPadding(0, 0, 0, 0);
        }
        // The listener closes this screen with a fade when the ad finishes and hides the progress
        // bar as soon as the ad appears.
        QfqSplashManager.getInstance().setSplashListener(new SplashAdListener() {
            @Override
            public void onAdFinished(int type) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onAdShow(String id) {
                stopProgressAnimation();
            }
        });
        QfqSplashManager.getInstance().showSplash(this, container, mSplashCode, !"splash".equals(mSplashCode));
    }
}
