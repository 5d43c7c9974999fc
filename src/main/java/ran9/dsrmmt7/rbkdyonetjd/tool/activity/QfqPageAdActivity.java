package ran9.dsrmmt7.rbkdyonetjd.tool.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import adsdk.mediation.base.core.AdManager;
import ads.sdk.core.ad.FullScreenAd;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * A whole-screen ad that a page asks for (QFQ2019.openPageAd): plays the full-screen ad of the
 * extra "codeId" and closes with it, or at once when there is no ad to show.
 */
public class QfqPageAdActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("codeId");
        FullScreenAd ad = TextUtils.isEmpty(code) ? null
                : AdManager.getInstance().createFullScreenAd(new QfqAdSlot.Builder().adCode(code).build(), this);
        if (ad == null) {
            finish();
            return;
        }
        ad.setAdListener(new FullScreenAd.FullScreenAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String msg) {
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                finish();
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }
}
