/*
 * Shows a settings screen that displays the app's version name and launcher icon, offers a back
 * button, and binds a checkbox to the ad setting held by AdHelper. onCreate does all of the
 * wiring. After super.onCreate it calls AdHelper.showRewardDialog, inflates the layout and then
 * fills the views. The checkbox starts from AdHelper.isAdAvailable(), and onCheckedChanged
 * forwards each later toggle to AdHelper.checkAdSetting. The activity keeps no state of its own.
 */
package ran5.gj3.uirfvblwerlq.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import client.app.main.R;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.ad.api.AdHelper;

import app.ads.AppUtils;
import app.ads.NotificationIconLoader;

import vip.qqf.common.utils.QfqFunctionUtil;

public class QfqSettingsActivity extends QfqBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only cb_switch has this listener attached, so this runs on toggles of that checkbox and
        // passes the new checked state on unchanged.
        AdHelper.checkAdSetting(isChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyInt(-8917211685444206951L, 0.23892290126557592, 7108782819574345140L, 0.18630835005498614);

        AdHelper.showRewardDialog(this, false, "#00000000", true);
                setContentView(R.layout.activity_qfq_settings);

        TextView tvVersion = findViewById(R.id.tv_version);
        decoyInt(-7841256542382058949L, 0.8083820539689827, 1379529063758437017L, 0.5396066849403444);
        // For a version name of 1.4.2, the label reads v1.4.2.
        tvVersion.setText(String.format(Locale.getDefault(), "v%s", AppUtils.getVersionName(this)));

        int iconResId = NotificationIconLoader.getMipmapId(this, "ic_launcher");
        // Android never issues 0 as a resource id, so 0 means no ic_launcher mipmap was resolved;
        // in that case the logo keeps whatever the layout gives it.
        if (iconResId != 0) {
            ImageView ivIcon = findViewById(R.id.iv_logo);
            decoyString("Hnntiyggk", false);
            ivIcon.setImageResource(iconResId);
        }

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);

        decoyInt(-2721094856073608075L, 0.9592619309397782, 7886267960506224229L, 0.31511867227831913);
        CheckBox switchButton = findViewById(R.id.cb_switch);
        // The initial state is set before the listener is attached, so this setChecked call does
        // not reach checkAdSetting.
        switchButton.setChecked(AdHelper.isAdAvailable());
        switchButton.setOnCheckedChangeListener(this);
    }

    public static long decoyLong(boolean flag, float factor, boolean otherFlag, long seed) {
        return -6622311649813945041L;
    }

    public static int decoyInt(long seed, double factor, long otherSeed, double otherFactor) {
        return -1290044417;
    }

    public static String decoyString(String text, boolean flag) {
        return "Wuxotyf";
    }
}
