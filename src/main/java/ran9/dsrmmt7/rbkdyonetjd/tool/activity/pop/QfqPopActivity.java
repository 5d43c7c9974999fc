/*
 * Fills the fields of QfqBasePopAdWindowActivity from the intent's model: views, notification
 * name, ad slot and selected ad. It then hands the ad container to the base class's loadFeedAd.
 * showAnimation, stopAnimation, showCloseBtn and initCloseBtn are this screen's versions of the
 * base hooks. The close button first shows a count-down of CLOSE_DELAY_MS, and then a top close
 * button that sends "close" through sendMessage.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ad.video.core.AdSelector;
import ad.video.core.RequestSigner;
import host.sdk.core.tool.model.deliver.QfqPopWindowModel;
import ran9.dsrmmt7.rbkdyonetjd.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBasePopAdWindowActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * The pop-up window a page opens (QFQ.openExpPopDialog): a feed ad under a turning light, closed
 * by its close button once a short count-down has run. The page that opened it hears its
 * messages under the md5 of its URL.
 */
public class QfqPopActivity extends QfqBasePopAdWindowActivity {
    /** Feed ads are position type 0. */
    static final int FEED_POSITION = 0;
    /**
     * The count-down ticks once a second, and onTick rounds the remaining time up to whole
     * seconds: for example, 2400 ms left shows 3 and 1500 ms shows 2.
     */
    static final long CLOSE_DELAY_MS = 3000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_pop);
        model = (QfqPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        bgLightIv = findViewById(R.id.qfq_pop_light_iv);
        topIconIv = findViewById(R.id.qfq_pop_icon_iv);
        closeBtnRl = findViewById(R.id.qfq_pop_close_rl);
        countIv = findViewById(R.id.qfq_pop_count_iv);
        countTv = findViewById(R.id.qfq_pop_count_tv);
        topCloseBtn = findViewById(R.id.qfq_pop_close_iv);
        // Checked only after the views are found; a missing model closes the screen before any
        // listener is registered or ad loaded.
        if (model == null) {
            finish();
            return;
        }
        // A null URL is hashed as the empty string; the name is set before registerListener runs.
        mNotificationName = RequestSigner.md5Hex(model.fromUrl == null ? "" : model.fromUrl);
        registerListener();
        adSlot = new QfqAdSlot.Builder().adCode(model.adCode).build();
        // Picks the ad for this code at the feed position.
        adInfo = AdSelector.loadAd(model.adCode, FEED_POSITION);
        loadFeedAd((RelativeLayout) findViewById(R.id.qfq_pop_ad_container));
    }

    @Override
    public void showAnimation() {
        Animation turn = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        // Repeats without end at an even speed, until stopAnimation clears it.
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        bgLightIv.startAnimation(turn);
    }

    @Override
    public void stopAnimation() {
        bgLightIv.clearAnimation();
    }

    /** Counts down before the close button can be used. */
    @Override
    public void showCloseBtn() {
        closeBtnRl.setVisibility(View.VISIBLE);
        countIv.setVisibility(View.VISIBLE);
        countTv.setVisibility(View.VISIBLE);
        topCloseBtn.setVisibility(View.GONE);
        // During the count-down the top close button stays hidden, and onFinish turns it on.
        countDownTimer = new CountDownTimer(CLOSE_DELAY_MS, 1000) {
            @Override
            public void onTick(long left) {
                countTv.setText(String.valueOf((left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                initCloseBtn();
            }
        }.start();
    }

    @Override
    public void initCloseBtn() {
        // Cancelling lets an early call skip the rest of the count-down and show the close button
        // at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeBtnRl.setVisibility(View.VISIBLE);
        countIv.setVisibility(View.GONE);
        countTv.setVisibility(View.GONE);
        topCloseBtn.setVisibility(View.VISIBLE);
        // A click only sends the "close" message; this method does not finish the activity.
        topCloseBtn.setOnClickListener(v -> sendMessage("close"));
    }
}
