/*
 * Shows a floating entry over other content, but only after a chain of checks allows it, and hides
 * it otherwise. requestConfig loads the A/B config, loadFloatPacket supplies the cached withdraw
 * list or loads it, and showFloatPacketIfEligible tests both before asking the server whether to
 * show. The showFloatPacket field and a stored request time in MMKV carry state between checks.
 * Tapping the entry hides it and opens the reward dialog; a true dialog result plays a close
 * animation, and then both paths run requestConfig again.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import qfq.app.core.ab.ABTestConfig;
import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawListModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.withdraw.WithdrawManager;

import app.ad.api.ApiHolder;

import base.core.common.abtest.AbTestLoader;
import app.ads.ServerTime;

import vip.qqf.common_library.R;
import vip.qqf.common_library.reward.QfqFloatPackageDialog;

public class QfqFloatPacketView extends FrameLayout {

    /**
     * Assigned only from a parsed server response, so a failed request or a missing flag keeps the
     * value from the previous check, and onFinish acts on that value.
     */
    public boolean showFloatPacket;

    /**
     * Added after the inflated layout, so FrameLayout draws it above the inflated children.
     */
    public LottieAnimationView lottieView;
    public final QfqFloatLayout floatView;

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating into this view attaches the layout's children, which must happen before
        // findViewById below can find float_view.
        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        addLottieView();
        // Starts hidden; only a positive server answer in onFinish makes it visible, and
        // translationZ raises it above its siblings.
        setVisibility(GONE);
        setTranslationZ(10);

        floatView = findViewById(R.id.float_view);
        floatView.setOnClickListener(this::onFloatClick);
    }

    public final void addLottieView() {
        lottieView = new LottieAnimationView(getContext());
        lottieView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(lottieView);
    }

    public void requestConfig() {
        // The entry point for every check, also called again after the dialog is declined and
        // after the close animation ends.
        AbTestLoader.loadConfig(this::loadFloatPacket);
    }

    private void loadFloatPacket(ABTestConfig config) {
        // Reuses the last value held by the observed withdraw list; only when none is held yet is
        // the list loaded, with the result routed to the same eligibility check.
        QfqWithdrawListModel cacheData = WithdrawManager.observeWithdrawList().getValue();
        if (cacheData == null) {
            WithdrawManager.loadWithdrawList(item -> onWithdrawListLoaded(config, item));
        } else {
            showFloatPacketIfEligible(config, cacheData);
        }
    }

    private void onWithdrawListLoaded(ABTestConfig config, QfqWithdrawListModel data) {
        showFloatPacketIfEligible(config, data);
    }

    public final void showFloatPacketIfEligible(ABTestConfig config, QfqWithdrawListModel data) {
        // Every condition must hold, for example a list with entries but todayVideoTime of 0 still
        // hides the view.
        boolean eligible = config != null
                && config.isShowFloatPacket()
                && ApiHolder.getRequestClient().isRequestReady()
                && null != data
                && null != data.list
                && !data.list.isEmpty()
                && data.todayVideoTime > 0;

        if (!eligible) {
            setVisibility(GONE);
            return;
        }

        // MMKV returns 0 for a missing key, so the first check always queries the server; after a
        // successful negative answer the server time is stored, and the query is skipped while the
        // device clock has not passed it, leaving visibility unchanged.
        boolean show = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME") < System.currentTimeMillis();
        if (show) {
            QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                    .enqueue(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject body) {
                            super.onSuccess(body);
                            if (body != null) {
                                try {
                                    // getBoolean throws when the key is missing or not a boolean,
                                    // so the field then keeps its earlier value.
                                    showFloatPacket = body.getBoolean("isShowFloatHongBao");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            // Visibility is decided here with the success flag, and only a
                            // successful negative answer records the time that suppresses later
                            // queries.
                            if (showFloatPacket) {
                                setVisibility(VISIBLE);
                                floatView.setVisibility(View.VISIBLE);
                            } else {
                                setVisibility(GONE);
                                if (success) {
                                    MMKV.defaultMMKV().encode("REQUEST_SHOW_FLOAT_PACKET_TIME", ServerTime.currentTime());
                                }
                            }
                        }
                    });
        }
    }

    private void onFloatClick(View view) {
        showRewardDialog();
    }

    public final void showRewardDialog() {
        // Hidden while the dialog is open; it becomes visible again only through a later positive
        // check.
        floatView.setVisibility(GONE);
        QfqFloatPackageDialog.open(getContext(), this::handleDialogResult);
    }

    private void handleDialogResult(boolean result) {
        // True plays the animation and rechecks when it ends; false rechecks at once.
        if (result) {
            playCloseAnimation();
        } else {
            requestConfig();
        }
    }

    public final void playCloseAnimation() {
        lottieView.setAnimation("close_float_packet.json");
        lottieView.playAnimation();
        // The listener removes itself on end so repeated plays do not stack listeners, and
        // clearing the drawable leaves the view empty before the next check.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.removeAnimatorListener(this);
                lottieView.cancelAnimation();
                lottieView.setImageDrawable(null);
                requestConfig();
            }
        });
    }

    private String getBaseUrl() {
        // The server host depends on the SDK config's beta mode flag.
        if (QfqManager.getInstance().getConfig().isBetaMode()) {
            return "http://beta.appserver.example/";
        } else {
            return "https://api.appserver.example/";
        }
    }
}
