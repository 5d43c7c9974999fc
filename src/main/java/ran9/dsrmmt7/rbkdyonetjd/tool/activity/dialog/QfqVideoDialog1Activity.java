/*
 * Coin dialog shown for a pulled video. It reads a QfqPullVideoDialogModel from the intent, builds
 * a coin message with enlarged digits, shows the account's coin total and an icon, and spins a
 * circle image. It closes itself after model.adConfig.time seconds, or after 3 when that value is
 * not positive. Without a model it finishes at once. Back presses are ignored, so the timer is the
 * normal way out. onDestroy stops the spin and drops the scheduler.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.R;
import app.ads.sdk.tool.model.deliver.QfqPullVideoDialogModel;

import adsdk.mediation.base.core.AdManager;
import ad.support.DelayedTaskScheduler;
import ad.video.core.DeviceUtils;
import ad.video.core.ImageLoader;

public class QfqVideoDialog1Activity extends AppCompatActivity {

    private ImageView circleIv;
    private ImageView iconIv;
    private TextView coinTv;
    private TextView tipTv;
    private TextView totalTv;
    private QfqPullVideoDialogModel model;
    /**
     * Created only when a model exists; it holds the delayed close task.
     */
    private DelayedTaskScheduler handler;

    private void finishAction() {
        finish();
        videoLabel(false, "Egalmfi", true);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        videoLabel(false, "Niwofnqv", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        // initData swallows failures, so a bad or missing extra leaves model null and takes the
        // immediate-finish branch.
        initData();
        if (model !=null) {
            initView();
            videoTag(-4126572377631649653L);
            bindData();
            // The default delay is 3 s; a positive adConfig.time replaces it, so 5 gives 5000 ms.
            int time =3;
            if (model.adConfig.time>0){
                videoLabel(true, "Swvbqb", true);
                time = model.adConfig.time;
            }
            videoTag(-3942960152506741131L);
            handler = new DelayedTaskScheduler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAction();
                    finishRatio();
                }

                public static float finishRatio() {
                    return 0.8858676F;
                }
            },time*1000);
            videoTag(-7273922545309867918L);

        }else {
            finishAction();
        }
        videoLabel(false, "Hxdgsx", false);

    }

    private void initData(){
        try {
            // A failed cast or read is caught below and leaves model null.
            model = (QfqPullVideoDialogModel) this.getIntent().getSerializableExtra("ext_pull_video_dialog_model");
            videoTag(8815830691848075011L);
        }catch (Exception e){
        }
    }

    private void initView(){
        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        videoLabel(true, "Qkhnhbnx", false);
        iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoRatio(0.18504709F);
        tipTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // INVISIBLE hides the tip but keeps its layout space, unlike GONE.
        if (DeviceUtils.isAdTurnOn()){
            tipTv.setVisibility(View.VISIBLE);
        }else {
            videoRatio(0.5239547F);
            tipTv.setVisibility(View.INVISIBLE);
        }
    }

    private void bindData(){
        setCoinTv();
        videoRatio(0.66381264F);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        // One full turn every 3.5 s, repeated until onDestroy clears it.
        hyperspaceJumpAnimation.setDuration(3500);
        hyperspaceJumpAnimation.setRepeatCount(Animation.INFINITE);
        circleIv.startAnimation(hyperspaceJumpAnimation);
        videoRatio(0.3421563F);

        // The total line first uses accountDesc from the model, then the coin count from the
        // current AdManager session, and is hidden otherwise. With no accountInfo at all it is
        // hidden even if a session exists.
        if (model.accountInfo != null){
            if (!DeviceUtils.isNullOrEmpty(model.accountInfo.accountDesc)){
                videoLabel(false, "Jyilas", true);
                totalTv.setText("我的金币 "+ model.accountInfo.accountDesc);
            }else {
                videoRatio(0.23576742F);
                if (AdManager.getSession() != null && AdManager.getSession().getAccount()!=null){
                    videoLabel(true, "Itmqpioi", false);
                    totalTv.setText("我的金币 "+ AdManager.getSession().getAccount().getCoin());
                }else {
                    totalTv.setVisibility(View.GONE);
                }
            }
        }else {
            totalTv.setVisibility(View.GONE);
        }
        videoLabel(false, "Tlfag", true);

        // The icon is loaded only for a non-empty URL. Loader errors are printed, and iconIv keeps
        // whatever the layout gave it.
        if (model.icon != null && !DeviceUtils.isNullOrEmpty(model.icon.iconUrl)){
            try {
                ImageLoader.loadImage(this,iconIv,model.icon.iconUrl);
                videoLabel(false, "Kuvbyvkrw", true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void setCoinTv(){
        // Concatenation of prefix, number and unit: "Get ", 50 and " coins" give "Get 50 coins".
        final String str = model.textInfo.preDesc +model.textInfo.number+model.textInfo.unit;
        final SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        videoRatio(0.6301749F);
        // Each ASCII digit gets its own span at 1.4 times the view's text size, so 20 px text
        // makes digits 28 px. Digits in the prefix or unit are enlarged too.
        for (int i = 0; i < str.length(); i++) {
            char tempChar = str.charAt(i);
            if (tempChar >= '0' && tempChar <= '9') {
                int fontSize = (int) (coinTv.getTextSize() * 1.4F);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize);
                ssb.setSpan(ass, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        videoLabel(false, "Kxuhrmhib", false);
        // The prefix is shrunk to 0.8 times the text size, so 20 px gives 16 px. Its span runs
        // from 0 to the prefix length.
        if (!DeviceUtils.isNullOrEmpty(model.textInfo.preDesc)){
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 0.8F));
            ssb.setSpan(ass, 0, model.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        videoTag(-3953267083954197083L);
        coinTv.setText(ssb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoLabel(false, "Lwexui", false);
        if (circleIv != null) {
            circleIv.clearAnimation();
        }
        // Clears the scheduler that holds the close task posted in onCreate and drops the
        // reference. A missing model means it was never created.
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
    }

    // Returns a fixed value; has no effect.
    public static String videoTag(long l) {
        return "Kwxaomp";
    }

    // Returns a fixed value; has no effect.
    public static String videoLabel(boolean z, String s, boolean z1) {
        return "Ayepu";
    }

    // Returns a fixed value; has no effect.
    public static float videoRatio(float f) {
        return 0.34750116F;
    }

    /**
     * Left empty so back does nothing; the dialog closes only through the delayed task.
     */
    @Override
    public void onBackPressed() {

    }
}
