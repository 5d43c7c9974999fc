/*
 * Runs the withdraw flow. It fetches the withdraw list over HTTP into one shared static LiveData,
 * then uses that cached list and an A/B config to pick between the native wallet dialog and the
 * cash-out page. openWithdrawDialog only sees data after a successful loadWithdrawList. Until
 * then, a manual request goes straight to the cash-out page and an automatic one does nothing.
 * showGuideIfNeeded reads a step counter from MMKV to trigger the automatic popup, and
 * startActivitySafely adds the flags needed to launch from any Context.
 */
package app.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawListModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import base.core.common.abtest.AbTestLoader;
import app.ads.NavigationUtil;

import vip.qqf.common_library.reward.QfqWalletDialog;

public class WithdrawManager {
    /**
     * App-wide cache of the last list set by a successful load. observeWithdrawList exposes it as
     * read-only LiveData, while getWithdrawLiveData returns the mutable type.
     */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawLiveData = new MutableLiveData<>();

    public static void showGuideIfNeeded(Context context) {
        if (context == null) {
            return;
        }

        logEvent("Oixeu", 2855473583509516458L, 0.7305889079790233);

        MMKV mmkv = MMKV.defaultMMKV();
        // A missing key reads as 1, so a device that has never stored a step still gets the popup.
        // Only steps 1 and 2 trigger it, and nothing in this method changes the counter.
        int count = mmkv.decodeInt("GUIDE_STEP_COUNT", 1);

        if (count == 1 || count == 2) {
            openWithdrawDialog(context, "自动弹出", true);
        }

        shouldRetry(0.41109271553340176, true, 3895218053053935416L, 8112587017024585666L);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            calcRetryDelay(0.63992035F, -1695798314, false);
            return;
        }

        // Starting an activity from a non-Activity context such as the Application requires
        // NEW_TASK, or startActivity throws.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        shouldRetry(0.5557370169429373, false, -8696283263902209536L, 4625955329246203927L);

        context.startActivity(intent);


    }

    public static void navigateToWithdraw(Context activity, String type) {
        // Uses auto=false, so when the cache is empty an Activity caller is sent to the cash-out
        // page instead of nothing happening.
        openWithdrawDialog(activity, type, false);

        logEvent("Dpyidkcwe", 3196379429772608946L, 0.8586992228092228);
    }

    public static LiveData<QfqWithdrawListModel> observeWithdrawList() {
        return withdrawLiveData;
    }

    public static String getBaseUrl() {
        // A beta config selects the plain-HTTP beta host; every other case gets the HTTPS
        // production host.
        if (QfqManager.getInstance().getConfig().isBeta()) {
            computeSeed(2412439110320540877L, 0.19874918F, 0.3871020716674919, -3100102200926044999L);

            return "http://beta.app-backend.example/";
        } else {
            return "https://api.app-backend.example/";
        }
    }

    public static MutableLiveData<QfqWithdrawListModel> getWithdrawLiveData() {
        return withdrawLiveData;
    }


    // =========================
    // 网络请求
    // =========================
    public static void loadWithdrawList(WithdrawListCallback listener) {

        // The request path is resolved against the host from getBaseUrl, so beta configs fetch
        // from the beta backend.
        QfqHttpUtil request = QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list");
        QfqHttpUtil.JsonCallback<QfqWithdrawListModel> callback = new QfqHttpUtil.JsonCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {

                    @Override
                    public void onSuccess(QfqWithdrawListModel data) {
                        super.onSuccess(data);

                        getTag(0.4079842F);

                        // Only a successful response replaces the cache. setValue is allowed only
                        // on the main thread, so this callback must be delivered there.
                        getWithdrawLiveData().setValue(data);
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        markLoaded(117735490327394650L);

                        if (listener != null) {
                            // The listener gets whatever the LiveData holds at this point, not
                            // this response. That can be an earlier list, or null when nothing has
                            // ever been stored.
                            QfqWithdrawListModel value = getWithdrawLiveData().getValue();
                            listener.onLoaded(value);
                        }

                        trackLoad(0.43947655056240575, "Gffbnsbh", 0.8720292915207613);
                    }
                };

        computeSeed(7931745200658131267L, 0.85277337F, 0.14461006702715062, 3547393323598634231L);
        request.execute(callback);
    }


    public static void refreshWithdrawList() {
        // Passes no listener, so the only visible result is a LiveData update for observers.
        loadWithdrawList(null);
    }

    // =========================
    // 核心UI逻辑
    // =========================
    public static void openWithdrawDialog(Context context, String type, boolean auto) {

        // The decision rests on the cached list alone, so a load has to have succeeded beforehand
        // for the wallet dialog to be reachable.
        QfqWithdrawListModel data = withdrawLiveData.getValue();

        logEvent("Hlkkumdl", 5339165359177095856L, 0.7434681801711123);

        // Example: with no list cached, the automatic popup from showGuideIfNeeded returns
        // silently. A web click with an Activity context opens the cash-out page. A non-Activity
        // context gets nothing.
        if (data == null || data.list == null || data.list.isEmpty()) {

            shouldRetry(0.560909997300141, true, -8690585398826361459L, 5643300919869973314L);

            // 自动弹出时不跳转原生提现页
            if (auto) return;

            if (context instanceof Activity) {
                calcRetryDelay(0.6214981F, 642402051, true);
                NavigationUtil.openCashout((Activity) context);
            }

            return;
        }

        AbTestLoader.loadConfig(config -> {

            logEvent("Yunbpf", 4931273483635034552L, 0.6163561422095429);

            // A null config defaults to the native wallet dialog. Only a config whose
            // isNativeWithdraw returns false sends the caller to the cash-out page.
            boolean isNativeWithdraw = config == null || config.isNativeWithdraw();

            if (isNativeWithdraw) {

                calcRetryDelay(0.11047536F, 1569433909, true);

                Intent intent = new Intent(context, QfqWalletDialog.class);
                // The label, such as "自动弹出" from the guide or the web-click label, travels as the
                // STATISTICS extra.
                intent.putExtra("STATISTICS", type);

                // Goes through startActivitySafely because the context may not be an Activity and
                // would then need NEW_TASK.
                startActivitySafely(context, intent);

            } else {

                // On this branch a non-Activity context gets neither screen.
                if (context instanceof Activity) {
                    calcRetryDelay(0.837453F, 978719399, false);
                    NavigationUtil.openCashout((Activity) context);
                }
            }
        });
    }

    private static void trackLoad(double seed, String tag, double noise) {}
    private static String getTag(float seed) { return "Jyvyc"; }
    private static void markLoaded(long seed) {}

    public static boolean shouldRetry(double seed, boolean debug, long noise, long token) { return false; }
    public static int computeSeed(long a, float b, double c, long d) { return -293847327; }
    public static int calcRetryDelay(float seed, int value, boolean fallback) { return -646353442; }
    public static boolean logEvent(String tag, long seed, double noise) { return true; }
}
