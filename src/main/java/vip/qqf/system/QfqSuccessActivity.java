/*
 * Shows a result screen built from intent extras written by open. onCreate reads the colors and
 * tints the status bar before calling super, then init fills the title, the status text and the
 * coin count, and applies a top-to-bottom gradient. When the coin count is positive, init also
 * shows the finish button and posts a reward. A feed ad loads when a feed code is given. The
 * success animation starts in init and is released in onDestroy.
 */
package vip.qqf.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import helper.common.system.SdkManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqNetworkLoader;
import vip.qqf.clean_lib.views.SuccessView;

public class QfqSuccessActivity extends AppCompatActivity {

    public static void open(Context context, String title, String statusText, String feedCode,
                            int rewardCoin, String bgStartColor, String bgEndColor) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqSuccessActivity.class);
        intent.putExtra("BACKGROUND_START_COLOR", bgStartColor);
        intent.putExtra("BACKGROUND_END_COLOR", bgEndColor);
        intent.putExtra("TITLE", title);
        intent.putExtra("STATUS_TEXT", statusText);
        intent.putExtra("FEED_CODE", feedCode);
        intent.putExtra("REWARD_COIN", rewardCoin);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private SuccessView successView;
    private String feedCode;
    /**
     * Read in onCreate only when the window exists; init later reuses both for the background.
     */
    private String startColor;
    private String endColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        if(null != window){
            // Drawing system bar backgrounds must be enabled for setStatusBarColor to take effect,
            // and it is set before super.onCreate.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Intent intent = getIntent();
            if (null != intent) {
                startColor = intent.getStringExtra("BACKGROUND_START_COLOR");
                endColor = intent.getStringExtra("BACKGROUND_END_COLOR");
                try {
                    // parseColor throws on a missing or malformed color, and the catch then keeps
                    // the default status bar color.
                    window.setStatusBarColor(Color.parseColor(startColor));
                } catch (Exception ignored) {
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        init();
    }

    public void init() {
        successView = findViewById(R.id.success_view);
        // Started as soon as the view is found; onDestroy releases it.
        successView.start();
        Intent intent = getIntent();
        if(null != intent){
            feedCode = intent.getStringExtra("FEED_CODE");
            String title = intent.getStringExtra("TITLE");
            TextView tvBack = findViewById(R.id.tv_back);
            tvBack.setText(title);
            tvBack.setOnClickListener(this::onBackClick);
            findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

            String statusText = intent.getStringExtra("STATUS_TEXT");

            // Defaults to 0 when the extra is missing, which skips the coin view, the button and
            // the reward post; with 50 the suffix is appended and tv_coin shows "50".
            int coin = intent.getIntExtra("REWARD_COIN", 0);
            if (coin > 0) {
                statusText = statusText + "，本次共获得金币";
                TextView tvCoin = findViewById(R.id.tv_coin);
                tvCoin.setVisibility(View.VISIBLE);
                tvCoin.setText(String.valueOf(coin));

                Button button = findViewById(R.id.btn_finish);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(this::onFinishClick);

                // Posts a type 3 award with a null callback, so its result is not observed here.
                postReward();
            }

            TextView tvStatus = findViewById(R.id.tv_status);
            tvStatus.setText(statusText);

            // Either color failing to parse leaves the content background unchanged.
            try {
                findViewById(R.id.content).setBackground(getGradientDrawable(new int[]{
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                }));
            } catch (Exception ignore) {
            }
        }

        // Runs even without an intent; feedCode is then null and the empty check inside skips
        // loading.
        loadAd();
    }

    private void postReward() {
        QfqNetworkLoader networkLoader = SdkManager.getInstance().getNetworkLoader();
        if (null != networkLoader) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            networkLoader.postQfqDataWithPath("http://beta-dev.appserver.example/", "api/power-saving/award", json, null);
        }
    }

    @Override
    public void onDestroy() {
        if (null != successView) {
            successView.release();
        }
        super.onDestroy();
    }

    private void onFinishClick(View v) {
        // Sends the statistics event before the screen closes.
        QfqStatistics.create("phoneclean")
                .params("clean_event", "开心收下点击")
                .send();
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadAd() {
        QfqAdLoader adLoader = SdkManager.getInstance().getAdLoader();
        if (null != adLoader && !TextUtils.isEmpty(feedCode)) {
            ViewGroup container = findViewById(R.id.ad_container);
            adLoader.loadFeed(this, container, feedCode, new QfqAdLoader.QfqFeedCallback() {
                @Override
                public void onAdShow() {
                    // The container gets a rounded white background only once an ad shows, and it
                    // is hidden on an ad error.
                    container.setBackgroundResource(R.drawable.shape_round_rectangle_white);
                }

                @Override
                public void onAdError(int code, String msg) {
                    container.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The colors are drawn in array order from top to bottom.
     */
    public static GradientDrawable getGradientDrawable(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();// 创建drawable
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(colors);
        return drawable;
    }
}
