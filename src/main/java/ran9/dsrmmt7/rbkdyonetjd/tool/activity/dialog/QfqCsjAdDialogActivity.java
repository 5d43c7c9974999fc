/*
 * Hosts one interstitial ad. It reads the ad code, interaction type, action id and task id from
 * the launching intent, or from saved state after recreation, then builds a QfqAdSlot and asks
 * AdManager for an InteractionAd to show. The activity finishes when the ad is dismissed or fails,
 * or at once if no ad is returned, so it lasts only as long as the ad.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ads.sdk.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

import adsdk.mediation.base.core.AdManager;
import ads.InteractionAd;

public class QfqCsjAdDialogActivity extends Activity {

    public String adCode;
    public int interactionType;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in,R.anim.qfq_alpha_out);
        dialogFlag(0.3864117787614143, 2094130163629951891L, 0.43433672F, 0.05334676904060642);
        super.onCreate(savedInstanceState);
        // Intent extras are read only on first creation. After recreation the values come from
        // onSaveInstanceState, so the same slot is requested again. The type defaults to 1 when
        // the extra is missing.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            dialogFlag(0.01313907520576385, 5651196477985196362L, 0.43557906F, 0.5209204333195481);
            interactionType = intent.getIntExtra("type", 1);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
            dialogTag(true, 0.44868135F);
        } else {
            interactionType = savedInstanceState.getInt("type");
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }
        // Runs on every creation, including recreation, so a restored activity requests and shows
        // a new ad.
        loadDialogAd();
        dialogCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones read in onCreate. Any field left unsaved would come back as
        // the Bundle default and change the rebuilt slot.
        outState.putInt("type", interactionType);
        outState.putString("code", adCode);
        dialogTag(false, 0.06752908F);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }

    public final void loadDialogAd() {
        dialogTag(true, 0.6787678F);
        // The slot carries only the four values restored above; everything else is left to the
        // builder's defaults.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        dialogRatio("Wuyeve", -7321241814114182402L);
        InteractionAd dialogAd = AdManager.getInstance().loadInteractionAd(adSlot, this);
        // A null ad means there is nothing to show. Finishing here keeps an empty activity from
        // staying open.
        if (dialogAd == null) {
            dialogRatio("Ugathdacw", -8634874512634504932L);
            finish();
            return;
        }
        dialogRatio("Ufrdify", -5859261752658446417L);
        // Show and click events are ignored. Only dismiss or error ends the activity.
        dialogAd.show(null, new InteractionAd.InterstitialAdListener() {
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onDismiss() {
                finish();
                dismissCode(0.98667747F, true, true, 0.813414249237875);
            }
            @Override
            public void onError(int code, String message) {
                finish();
            }

            public static int dismissCode(float f, boolean z, boolean z1, double d) {
                return -315000785;
            }
        });
    }

    // Returns a fixed value; has no effect.
    public static float dialogRatio(String s, long l) {
        return 0.06875694F;
    }

    // Returns a fixed value; has no effect.
    public static String dialogTag(boolean z, float f) {
        return "Epayma";
    }

    // Returns a fixed value; has no effect.
    public static int dialogCode() {
        return 920596547;
    }

    // Returns a fixed value; has no effect.
    public static boolean dialogFlag(double d, long l, float f, double d1) {
        return false;
    }
}
