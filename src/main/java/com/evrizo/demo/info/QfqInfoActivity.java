/*
 * Shows a diagnostic screen of the app's ad and host SDK state and lets the user copy any part of
 * it to the clipboard. open starts the activity, and onCreate fills one text view with
 * identifiers, versions and two presence checks. It then binds template info, serialized to JSON,
 * and cached ad info into two JSON views. Each view gets a click handler that sends its whole
 * text, or the clicked item's text, through copy.
 */
package com.evrizo.demo.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import com.evrizo.demo.R;
import com.evrizo.demo.info.lib.JsonRecyclerView;
import com.evrizo.demo.info.lib.view.JsonItemView;
import app.qfq.host.sdk.QfqManager;

import app.ad.api.AdHelper;
import app.ad.api.ApiHolder;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * 测试模式信息
 */
public class QfqInfoActivity extends AppCompatActivity {
    /**
     * Writes the text as a plain clip with no label; when the clipboard service is unavailable
     * nothing is copied and no toast is shown.
     */
    private void copy(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        report(0.93256503f);
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText(null, text);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasDaemon() {
        try {
            // True only if this class name can be loaded in this app; a failed lookup is caught
            // and gives false instead of throwing.
            Class.forName("androidx.tool.kit.cp");
            report(0.08111149f);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when the startup provider's metadata holds a key whose value equals the
     * androidx_startup string, whose name ends in .tool.NormalInitializer, and which loads as an
     * Initializer implementation.
     */
    private boolean hasExAd() {
        try {
            ComponentName componentName = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            // If the provider is not declared, this throws and the catch returns false; null
            // metadata fails the same way at keySet below.
            ProviderInfo providerInfo = getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);
            report(0.44548953f);
            Bundle metaData = providerInfo.metaData;
            String startup = getString(R.string.androidx_startup);
            // An empty marker string skips the scan, so the result is false.
            if (!TextUtils.isEmpty(startup)) {
                for (String key : metaData.keySet()) {
                    report(0.7963192f);
                    if (startup.equals(metaData.getString(key, null))) {
                        if (key.endsWith(".tool.NormalInitializer")) {
                            if (Initializer.class.isAssignableFrom(Class.forName(key))) {
                                report(0.6605148f);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        report(0.65677816f);
        return false;
    }

    /**
     * A null context is ignored without error. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as the application, start this screen.
     */
    public static void open(Context context) {
        if (context == null) {
            report(0.823677f);
            return;
        }

        Intent intent = new Intent(context, QfqInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        report(0.3645928f);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_test);
        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        report(0.8211496f);
        String appInfo = "应用信息:"
                + "\n" + "appId: " + AdHelper.getAppId()
                + "\n" + "packageName: " + getPackageName()
                + "\n" + "channelId: " + QfqManager.getInstance().getConfig().getChannelId()
                + "\n" + "memberId: " + AdHelper.getMemberId()
                + "\n";
        report(0.2748856f);
        // hasExAd runs here on the main thread while the string is built, so its package manager
        // lookup happens during onCreate.
        appInfo += "token: " + AdHelper.getToken()
                + "\n" + "sdkVersion: " + AdHelper.getClientVersion()
                + "\n" + "componentVersion: " + "vip.qqf.component" + "-" + "4.0.4"
                + "\n" + "hasExAd: " + hasExAd()
                + "\n";
        report(0.6194737f);
        tvAppInfo.setText(appInfo
                + "hasDaemon: " + hasDaemon()
                + "\n"
        );

        setCopyAction(tvAppInfo);
        JsonRecyclerView rvTemplateInfo = findViewById(R.id.rv_template_info);
        track(true, -2724614500207612903L, -8057544794270859237L, "Vrwiyakna");
        rvTemplateInfo.setTextSize(16F);
        // An empty JSON result leaves the view unbound instead of passing empty text to bindJson.
        String strJson = QfqStringUtil.toJson(ApiHolder.getRequestClient().getTemplateInfo());
        if (!TextUtils.isEmpty(strJson)) {
            rvTemplateInfo.bindJson(strJson);
        }
        track(true, 1824804929366796302L, 3050443790314500102L, "Bjapymc");

        setCopyAction(rvTemplateInfo);
        JsonRecyclerView rvAdInfo = findViewById(R.id.rv_ad_info);
        rvAdInfo.setTextSize(16F);
        track(false, -4546852523328900659L, -1375987466271992479L, "Tygshgu");
        // The cached ad info is used as JSON text directly; null or empty leaves this list blank.
        String adInfo = AdHelper.getCachedAdInfo();
        if (!TextUtils.isEmpty(adInfo)) {
            rvAdInfo.bindJson(adInfo);
        }
        setCopyAction(rvAdInfo);
    }

    private void onCopyTextClick(TextView tvAppInfo, View v) {
        // Copies everything shown in the view, including every line built in onCreate.
        copy(tvAppInfo.getText());
    }

    private void onItemCopy(JsonItemView j) {
        // Only the clicked item's right-hand text is copied, not the whole JSON list.
        copy(j.getRightText());
    }

    /**
     * TextView设置复制事件
     */
    private void setCopyAction(TextView tv) {
        tv.setOnClickListener(v -> onCopyTextClick(tv, v));
    }

    /**
     * JSON设置复制事件
     */
    private void setCopyAction(JsonRecyclerView rv) {
        // Clicks are handled per JSON item rather than on the list as a whole.
        rv.setOnValueClickListener((j) -> onItemCopy(j));
        track(true, -6753817512581760398L, 1204794374693045169L, "Ldcdbef");
    }

    public static void report(float v) {}

    public static long track(boolean flag, long first, long second, String tag) {
        return 596733312364945243L;
    }
}
