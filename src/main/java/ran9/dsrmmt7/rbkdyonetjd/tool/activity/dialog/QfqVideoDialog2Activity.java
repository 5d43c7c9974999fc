/*
 * Shows the waiting dialog with a spinning circle, taking its time from the serialized model in
 * the intent extras. A main-thread handler posts finishAction once that time is up. onDestroy
 * clears the animation and any finish still pending. Because back does nothing, only the timer
 * closes the dialog, or a missing model closes it at once.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.R;
import app.video.adkit.tool.model.deliver.QfqPullVideoDialog2Model;

/**
 * Plain "video coming" dialog shown before a pulled video. It closes by itself after the model's
 * time (3 s by default); back is ignored.
 */
public class QfqVideoDialog2Activity extends AppCompatActivity {

    private ImageView circleIv;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fade applies to this screen's entrance.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        QfqPullVideoDialog2Model model = null;
        try {
            // A missing extra or an object of another type leaves model null.
            model = (QfqPullVideoDialog2Model) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception ignored) {
        }
        if (model == null) {
            // Closes before the circle or handler are set, so onDestroy finds them null and skips
            // them.
            finishAction();
            return;
        }
        circleIv = findViewById(R.id.qfq_pull_dialog2_circle_iv);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3500);
        rotate.setRepeatCount(Animation.INFINITE);
        circleIv.startAnimation(rotate);
        // A time of zero or less falls back to 3 seconds; for example, time 5 closes the dialog
        // after 5000 ms.
        int time = model.adConfig.time > 0 ? model.adConfig.time : 3;
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::finishAction, time * 1000L);
    }

    private void finishAction() {
        finish();
        // Called after finish so the fade also plays on the way out.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleIv != null) {
            circleIv.clearAnimation();
        }
        if (handler != null) {
            // Drops the finish still waiting in the queue, so it does not run after the screen is
            // gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
    }
}
