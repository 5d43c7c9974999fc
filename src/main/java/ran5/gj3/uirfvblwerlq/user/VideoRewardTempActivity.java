/*
 * Sets the "data" string extra from the launching intent on the content view, then spins a
 * background image one full turn over 2 s around its own centre. When the animation ends, finish()
 * is called. onDestroy cancels the animation if the screen goes away first.
 */
package ran5.gj3.uirfvblwerlq.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import rewardapp.client.main.R;

import ad.video.core.StatusBarUtil;

/**
 * 展示传入的文字并播放旋转动画，动画结束后关闭页面
 */
public class VideoRewardTempActivity extends AppCompatActivity {

    private RotateAnimation rotate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);

        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_content)).setText(data);
        }


        // Rotates 0 to 360 degrees with the pivot at half the view's width and height, which is
        // its centre.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only place where the screen closes itself.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        findViewById(R.id.iv_anim_bg).startAnimation(rotate);
    }

    @Override
    public void onDestroy() {
        // Stops the animation when the screen is destroyed before the spin completes.
        if (rotate != null)
            rotate.cancel();
        super.onDestroy();
    }
}
