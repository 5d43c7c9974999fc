/*
 * Runs a wallet screen as a dimmed, dialog-style activity: it shows the coin and cash balances, a
 * list of withdrawal tiers and the number of videos left today, and it steps the user through a
 * two-stage overlay guide. Two LiveData sources drive the screen: the wallet feeds onWalletLoaded,
 * and the withdraw list feeds onWithdrawListLoaded, which may also ask the server whether the
 * supplement button is active. Tapping a tier runs withdrawCheck, then checkVerifyCode, then
 * either a verify dialog or the video-tips activity. withdrawCoin carries the chosen amount
 * between these steps. Later activity results start the ad and the actual Withdraw request, and
 * every step is reported through statistics tagged with the entry source.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import qfq.app.core.ab.ABTestConfig;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;
import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawListModel;
import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import base.core.common.abtest.AbTestLoader;
import app.module.core.wechat.WeChatApi;
import app.user.UserDataHub;
import app.ads.ToastUtils;
import app.ads.DensityUtil;
import app.ads.ServerTime;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class QfqWalletDialog extends QfqBaseActivity {

    /**
     * MMKV key holding a time stamp; until the device clock passes it, the float-packet flag
     * request is skipped.
     */
    private static final String REQUEST_SHOW_GET_PACKET_TIME = "REQUEST_SHOW_GET_PACKET_TIME";
    /**
     * MMKV key for the remaining guide steps; showGuide reads it with a default of 2 and
     * decrements it on each shown step.
     */
    public static final String GUIDE_STEP_COUNT = "GUIDE_STEP_COUNT";
    public static final int GUIDE_STEP_WITHDRAW = 1;
    public static final int GUIDE_STEP_SUPPLEMENT = 2;

    /**
     * Entry source read from the "STATISTICS" extra; it gets a fixed fallback in onCreate, so
     * statistics never drops events for an empty source after that.
     */
    private String enterFrom;

    private View root;
    private TextView tvMoney;
    private TextView tvCash;
    private TextView tvRemainCount;

    private View maskLayer;
    private ImageView ivFinger;
    private TextView tvGuideText;
    private TextView tvOk;

    private ImageView ivSupplement;
    private ImageView ivWithdraw;

    /**
     * Videos left today, taken from the withdraw list and clamped to at least 0 in
     * updateVideoCount; both supplement buttons require it to be above 0.
     */
    private int videoCount;
    private boolean isBindWechat;
    private WithdrawAdapter mAdapter;
    /**
     * Makes the guide appear automatically only on the first list delivery; later refreshes from
     * onResume do not re-trigger it.
     */
    private boolean firstLoadWithdrawList = true;

    /**
     * Server flag from the float-packet request; it is false per instance until a request
     * succeeds, so a skipped request keeps the supplement button disabled.
     */
    private boolean isShowMyWallet;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation so the dialog-style screen disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1234 shows a full-screen ad, whatever resultCode is; only when
        // the ad succeeds does onAdResult read a positive "coin" extra and post the withdrawal.
        if (requestCode == 1234) {
            QfqAdLoaderUtil.showAd(this, "home_tempo_fullscreen", (success, desc) -> onAdResult(data, success, desc));
        } else if (requestCode == 4321 && resultCode == RESULT_OK) {
            checkVerifyCodeSuccess();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dim color before the layout is applied; showGuide swaps between this darker
        // color and a lighter one while the overlay guide is visible.
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_wallet);
        Intent intent = getIntent();
        if (intent != null) {
            enterFrom = intent.getStringExtra("STATISTICS");
        }
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "未知来源";
        }
        statistics("弹窗展示");

        root = findViewById(R.id.root);
        tvMoney = findViewById(R.id.tv_money);
        tvCash = findViewById(R.id.tv_cash);
        tvRemainCount = findViewById(R.id.tv_remain_count);

        maskLayer = findViewById(R.id.mask_layer);
        ivFinger = findViewById(R.id.iv_finger);
        tvGuideText = findViewById(R.id.tv_guide_text);
        tvOk = findViewById(R.id.tv_ok);

        ivSupplement = findViewById(R.id.iv_supplement);
        ivWithdraw = findViewById(R.id.iv_withdraw);

        ImageView ivTips = findViewById(R.id.iv_tips);
        QfqImageUtil.load(ivTips, R.mipmap.wallet_tips);
        QfqFunctionUtil.setClickEvent(ivTips, this::onPacketClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_help), this::openHelp);
        QfqFunctionUtil.setClickEvent(tvOk, this::showGuide);
        QfqFunctionUtil.setClickEvent(ivSupplement, this::onSupplementClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_detail), this::navToDetail);
        QfqFunctionUtil.setClickEvent(ivWithdraw, this::onWithdrawClick);
        mAdapter = new WithdrawAdapter(this::withdrawCheck);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setAdapter(mAdapter);
        // Both observers are bound to this activity's lifecycle, so their updates stop after
        // destroy; onResume refreshes the list so onWithdrawListLoaded runs again on each return.
        UserDataHub.getInstance().getWithdrawLiveData().observe(this, this::onWalletLoaded);
        WithdrawManager.observeWithdrawList().observe(this, this::onWithdrawListLoaded);
    }

    private void onWithdrawClick() {
        // The big withdraw button acts on the first tier only; getItem returns null when the list
        // is still empty, so the tap does nothing then.
        QfqWithdrawModel model = mAdapter.getItem(0);
        if (model != null) {
            withdrawCheck(model);
            showGuide();
        }
    }

    private void onPacketClick() {
        // This needs both a positive video count and the server flag; otherwise it shows the
        // out-of-attempts toast.
        if (videoCount > 0 && isShowMyWallet) {
            statistics("大按钮");
            QfqWalletPacketDialog.open(this);
        } else {
            ToastUtils.showToast(this, "今天次数已用完，请明天再来");
        }
    }

    private void navToDetail() {
        startActivity(new Intent(this, QfqWithdrawDetailActivity.class));
    }

    private void onAdResult(Intent intent, boolean success, String desc) {
        // A failed ad or a missing intent ends the flow silently; a coin value of 0 or below also
        // skips the request.
        if (success && intent != null) {
            int coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                withdraw(coin);
            }
        }
    }

    /**
     * Sends a GET to Withdraw/Withdraw on the withdraw host. On success it refreshes the list,
     * which re-renders tiers and counts, and shows the amount in yuan.
     */
    private void withdraw(final int coin) {
        QfqHttpUtil httpUtil = QfqHttpUtil.createGet();
        httpUtil.setUrl(getWithdrawUrl());
        httpUtil.setPath("Withdraw/Withdraw");
        httpUtil.addParam("coin", coin);
        httpUtil.execute(new QfqHttpUtil.JsonCallback<Object>(Object.class) {
            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                if (isSuccess) {
                    statistics("提现成功", coin);
                    WithdrawManager.refreshWithdrawList();
                    String text;
                    // 10000 coins make one yuan. Example: 3000 shows as 0.3 with one decimal,
                    // while 25000 uses integer division and shows 2, dropping the remainder.
                    if (coin < 10000) {
                        text = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", (float) coin / 10000);
                    } else {
                        text = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                    }
                    ToastUtils.showToast(QfqWalletDialog.this, text);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The server message is logged as the fail cause and shown only when it is not
                // empty.
                statistics("提现失败", coin, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(QfqWalletDialog.this, msg);
                }
            }
        });
    }

    private void onWalletLoaded(QfqBaseDataModel model) {
        if (model != null && model.ext != null) {
            // Both fields are skipped together when the model or its ext part is null, so the
            // previous values stay on screen.
            tvMoney.setText(String.valueOf(model.ext.getCoin()));
            tvCash.setText(String.valueOf(model.ext.getCash()));
        }
    }

    private void onWithdrawListLoaded(QfqWithdrawListModel model) {
        if (model == null) {
            return;
        }
        // A wechat value of 1 means bound; this decides which branch withdrawCheck takes.
        isBindWechat = model.wechat == 1;
        mAdapter.setItems(model.list);

        videoCount = model.todayVideoTime;
        if (firstLoadWithdrawList) {
            firstLoadWithdrawList = false;
            showGuide();
        }
        // MMKV returns 0 for a missing key, so on first run the flag request is always sent.
        long lastTime = MMKV.defaultMMKV().decodeLong(REQUEST_SHOW_GET_PACKET_TIME);
        // The request is made only when the device time is past the stored stamp; otherwise the
        // cached instance flag is used directly.
        if (System.currentTimeMillis() > lastTime) {
            String appUrl = getBaseUrl();
            String path = "api/hong-bao-withdraw/is-show-float-hong-bao";
            QfqHttpUtil.get(appUrl, path).execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject object) {
                    super.onSuccess(object);
                    if (object != null) {
                        try {
                            // A missing or non-boolean key throws, which is caught and leaves the
                            // previous flag value.
                            isShowMyWallet = object.getBoolean("isShowMyWallet");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish(boolean isSuccess) {
                    super.onFinish(isSuccess);
                    // Runs on success and on failure, so the button state and count text are
                    // refreshed either way.
                    updateVideoCount();
                    // Only a successful "do not show" answer stores the current server time, which
                    // suppresses the request until the device clock moves past it.
                    if (isSuccess && !isShowMyWallet) {
                        MMKV.defaultMMKV().encode(REQUEST_SHOW_GET_PACKET_TIME, ServerTime.currentTime());
                    }
                }
            });
        } else {
            updateVideoCount();
        }
    }

    private void updateVideoCount() {
        // Clamps a negative count from the server so the remaining-count text never shows a
        // negative number.
        if (videoCount < 0) {
            videoCount = 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivSupplement.getLayoutParams();
        // With the flag on, the button is taller (43dp, 10dp top margin) and its image depends on
        // the count; with the flag off it is 32.5dp with a 16dp margin and always shows the
        // disabled image.
        if (isShowMyWallet) {
            layoutParams.height = DensityUtil.dp(this, 43);
            layoutParams.topMargin = DensityUtil.dp(this, 10);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement, videoCount > 0 ? R.mipmap.ic_qfq_wallet_supplement :
                    R.mipmap.ic_qfq_wallet_supplement_disabled);
        } else {
            layoutParams.height = DensityUtil.dp(this, 32.5f);
            layoutParams.topMargin = DensityUtil.dp(this, 16);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement, R.mipmap.ic_qfq_wallet_supplement_disabled);
        }
        tvRemainCount.setText(String.format(Locale.getDefault(), "今天剩余观看次数:%d", videoCount));
    }

    private void onSupplementClick() {
        if (videoCount > 0 && isShowMyWallet) {
            statistics("补充");
            QfqWalletPacketDialog.open(this);
            showGuide();
        } else {
            ToastUtils.showToast(this, "今天次数已用完，请明天再来");
        }
    }

    private void onCloseClick() {
        // The config load is started and the activity finishes right away; the interaction ad is
        // shown only if the callback reports the flag.
        AbTestLoader.loadConfig(this::showInteractionAd);
        finish();
    }

    private void showInteractionAd(ABTestConfig config) {
        if (config != null && config.isShowInteractionAfterDialogClose()) {
            QfqAdLoaderUtil.showAd(QfqWalletDialog.this, "withdraw_newinteraction", null);
        }
    }

    private void withdrawCheck(QfqWithdrawModel model) {
        // Status 1 marks a tier that is drawn disabled in the adapter, so taps on it are ignored
        // with no statistic.
        if (model.status == 1) {
            return;
        }
        // Saved before any check because checkVerifyCode and checkVerifyCodeSuccess read this
        // field instead of taking the amount as a parameter.
        withdrawCoin = model.coin;
        statistics("提现点击", withdrawCoin);
        // When WeChat is not bound, no balance check runs; if the WeChat API cannot be created it
        // stops, otherwise it stores a mini-program path carrying the current token.
        if (!isBindWechat) {
            if (WeChatApi.getOrCreateApi(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            AdHelper.saveAdInfo("YOUR_MINI_PROGRAM_ID", String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", AdHelper.getToken()));
        } else {
            // The balance comes from UserDataHub, not from the text shown, and failures log the
            // same message that is shown in the toast.
            if (UserDataHub.getInstance().getCoin() < withdrawCoin) {
                ToastUtils.showToast(this, "您账户金币余额不足");
                statistics("提现失败", withdrawCoin, "您账户金币余额不足");
                return;
            }
            // The server sets isMeetViewCount per tier, and its message is shown as given when the
            // tier is not yet allowed.
            if (!model.isMeetViewCount) {
                ToastUtils.showToast(this, model.message);
                statistics("提现失败", withdrawCoin, model.message);
                return;
            }
            checkVerifyCode();
        }
    }

    private int withdrawCoin;
    private boolean isNeedVerificationCode;

    private void checkVerifyCode() {
        // Reset before the request so a failed call does not leave the previous answer in place.
        isNeedVerificationCode = false;
        final String baseUrl;
        // The POST goes to the staging service host in beta and to the main API host otherwise,
        // sending the saved withdrawCoin.
        if (QfqManager.getInstance().getConfig().isBetaEnv()) {
            baseUrl = "http://service-staging.example/";
        } else {
            baseUrl = "https://api.example/";
        }
        QfqHttpUtil httpUtil = QfqHttpUtil.createPost();
        httpUtil.setUrl(baseUrl);
        httpUtil.setPath("api/hong-bao-withdraw/verification-code");
        httpUtil.addParam("coin", withdrawCoin);
        httpUtil.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                try {
                    // True opens the verify dialog, whose result comes back through
                    // onActivityResult; false goes straight to the video-tips activity. A missing
                    // key throws, is caught, and stops the flow.
                    isNeedVerificationCode = object.getBoolean("isNeedVerificationCode");
                    if (isNeedVerificationCode) {
                        QfqWithdrawVerifyDialog.open(QfqWalletDialog.this);
                    } else {
                        checkVerifyCodeSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(QfqWalletDialog.this, msg);
                }
            }
        });
    }

    private void checkVerifyCodeSuccess() {
        // Hands the saved amount and the full-screen ad slot to the tips activity; the withdrawal
        // itself happens later in onActivityResult.
        QfqWithdrawVideoTipsActivity.open(QfqWalletDialog.this, withdrawCoin, "home_tempo_fullscreen");
    }

    private void openHelp() {
        startActivity(new Intent(this, QfqWithdrawHelpDialog.class));
    }

    private String getBaseUrl() {
        // Host for the float-packet flag request in onWithdrawListLoaded; beta builds use the
        // staging app host.
        if (QfqManager.getInstance().getConfig().isBetaEnv()) {
            return "http://app-staging.example/";
        }
        return "https://api.example/";
    }

    private String getWithdrawUrl() {
        // Host for the final Withdraw request; beta shares the staging service host with
        // checkVerifyCode.
        if (QfqManager.getInstance().getConfig().isBetaEnv()) {
            return "http://service-staging.example/";
        }
        return "https://withdraw.example/v2/";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the list, for example after a withdrawal from another
        // screen, which re-runs onWithdrawListLoaded.
        WithdrawManager.refreshWithdrawList();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored.
    }

    private void showGuide() {
        // With the default of 2, the first call shows the supplement step and stores 1, the next
        // shows the withdraw step and stores 0, and any later call hides the overlay. The OK
        // button and both action buttons advance it.
        int step = MMKV.defaultMMKV().decodeInt(GUIDE_STEP_COUNT, 2);
        if (step == GUIDE_STEP_WITHDRAW || step == GUIDE_STEP_SUPPLEMENT) {
            // 展示
            if (root.getBackground() != null) {
                AdHelper.showRewardDialog(this, false, "#99000000", true);
                root.setBackground(null);
            }
            maskLayer.setVisibility(View.VISIBLE);
            ivFinger.setVisibility(View.VISIBLE);
            tvGuideText.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);

            // Points the finger at the supplement button and lifts it above the mask with
            // translationZ 1 so it stays visible through the overlay.
            if (step == GUIDE_STEP_SUPPLEMENT) {
                ViewGroup.LayoutParams layoutParams = ivFinger.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    clLayoutParams.topToTop = R.id.iv_header;
                    clLayoutParams.endToEnd = R.id.iv_supplement;
                    clLayoutParams.topMargin = DensityUtil.dp(this, 38);
                    clLayoutParams.rightMargin = DensityUtil.dp(this, 34);
                    ivFinger.setLayoutParams(layoutParams);
                }
                // Raises the supplement button above the mask layer; the withdraw step resets it
                // to 0.
                ivSupplement.setTranslationZ(1);
                tvGuideText.setText("看视频即可补充金币");
                ivWithdraw.setVisibility(View.GONE);
            }

            if (step == GUIDE_STEP_WITHDRAW) {
                ViewGroup.LayoutParams layoutParams = ivFinger.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    clLayoutParams.topToTop = R.id.rv_list;
                    clLayoutParams.endToEnd = R.id.rv_list;
                    clLayoutParams.topMargin = DensityUtil.dp(this, 32);
                    clLayoutParams.rightMargin = DensityUtil.dp(this, 57);
                    ivFinger.setLayoutParams(layoutParams);
                }
                ivSupplement.setTranslationZ(0);
                tvGuideText.setText("金币足够即可提现");
                ivWithdraw.setVisibility(View.VISIBLE);
            }

            // Storing step minus one moves the guide forward and persists it, so the guide is not
            // shown again on later visits once it reaches 0.
            MMKV.defaultMMKV().encode(GUIDE_STEP_COUNT, step - 1);
        } else {
            // 消失
            if (root.getBackground() == null) {
                AdHelper.showRewardDialog(this, false, "#B3000000", true);
                root.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            maskLayer.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvGuideText.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            ivWithdraw.setVisibility(View.GONE);
        }
    }

    // 提现按钮统计
    private void statistics(String event) {
        statistics(event, 0, null);
    }

    private void statistics(String event, int count) {
        statistics(event, count, null);
    }

    private void statistics(String event, int count, String failCause) {
        // Events are dropped when the source or the event name is empty.
        if (TextUtils.isEmpty(enterFrom) || TextUtils.isEmpty(event)) {
            return;
        }
        QfqStatistics statistics = QfqStatistics.create("withdrawDlg").params("withdraw_enter", enterFrom);
        QfqStatistics p2 = statistics.params("withdraw_event", event);
        // Count 0 means none, so one-argument calls send no count; the fail cause is added only
        // when it is not empty.
        if (count > 0) {
            p2.params("withdraw_count", count);
        }
        if (!TextUtils.isEmpty(failCause)) {
            p2.params("withdraw_fail", failCause);
        }
        p2.send();
    }

    /**
     * Renders withdrawal tiers from its own list and forwards a tier tap to the listener; the
     * activity passes withdrawCheck as that listener.
     */
    public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {

        public final List<QfqWithdrawModel> items;
        public final WithdrawListener listener;

        public WithdrawAdapter(WithdrawListener listener) {
            items = new ArrayList<>();
            this.listener = listener;
        }

        /**
         * The list is always cleared first. A null argument leaves it empty.
         */
        public void setItems(@Nullable List<QfqWithdrawModel> models) {
            // notifyDataSetChanged rebinds every row, so each new list from LiveData redraws all
            // tiers.
            items.clear();
            if (models != null) {
                items.addAll(models);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_wallet_withdraw,
                    parent, false);
            return new WithdrawViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
            QfqWithdrawModel model = items.get(position);
            final String textItem;
            // Same coin-to-yuan rule as the withdraw toast. Example: 5000 shows as 0.5 and 10000
            // shows as 1.
            if (model.coin < 10000) {
                textItem = String.format(Locale.getDefault(), "%.1f元", (float) model.coin / 10000);
            } else {
                textItem = String.format(Locale.getDefault(), "%d元", model.coin / 10000);
            }
            holder.tvMoneyTop.setText(textItem);
            holder.tvMoneyBottom.setText(textItem);
            holder.tvMoneyCenter.setText(String.valueOf(model.coin));
            // Status 1 selects the disabled look; withdrawCheck also ignores taps on such tiers.
            if (model.status == 1) {
                holder.showDisabled();
            } else {
                holder.showEnabled();
            }
            // The click handler is replaced on each bind and captures the model for this position,
            // so recycled views always report the tier they currently show.
            QfqFunctionUtil.setClickEvent(holder.ivWithdraw, () -> {
                if (listener != null) {
                    listener.onWithdraw(model);
                }
            });
        }

        /**
         * Returns null outside the list bounds instead of throwing, which lets onWithdrawClick
         * call it before the list has loaded.
         */
        public QfqWithdrawModel getItem(int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public interface WithdrawListener {
            void onWithdraw(QfqWithdrawModel model);
        }
    }

    /**
     * Holds the views of one tier row and switches them between the enabled and disabled look.
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoneyTop;
        public TextView tvMoneyBottom;
        public TextView tvMoneyCenter;
        public ImageView ivPacket;
        public ImageView ivWithdraw;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoneyTop = itemView.findViewById(R.id.tv_money_top);
            tvMoneyBottom = itemView.findViewById(R.id.tv_money_bottom);
            tvMoneyCenter = itemView.findViewById(R.id.tv_money_center);
            ivPacket = itemView.findViewById(R.id.iv_packet);
            ivWithdraw = itemView.findViewById(R.id.iv_withdraw);
        }

        /**
         * Enabled rows show the amount only at the bottom, with the active packet and button
         * images.
         */
        public void showEnabled() {
            tvMoneyTop.setVisibility(View.GONE);
            tvMoneyBottom.setVisibility(View.VISIBLE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw);
        }

        /**
         * Disabled rows move the amount to the top and use the disabled images; exactly one of the
         * two amount labels is visible in each state.
         */
        public void showDisabled() {
            tvMoneyTop.setVisibility(View.VISIBLE);
            tvMoneyBottom.setVisibility(View.GONE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }

    }
}
