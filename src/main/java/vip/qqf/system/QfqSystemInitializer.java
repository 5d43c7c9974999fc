/*
 * Initializes the SDK manager with the context before the base initializer runs. When SDK init
 * succeeds, it registers the ad loader only if isAppOpen() is true, and it registers the network
 * loader every time.
 */
package vip.qqf.system;

import android.content.Context;

import helper.common.system.SdkManager;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.bean.QfqSdkInfo;

/**
 * SDK初始化
 */
public class QfqSystemInitializer extends QfqBaseInitializer<Void> {

    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo qfqSdkInfo) {
        // 广告SDK
        if (qfqSdkInfo.isAppOpen()) {
            SdkManager.getInstance().setAdLoader(qfqSdkInfo.getQfqAdLoader());
        }
        // 网络SDK
        SdkManager.getInstance().setNetworkLoader(qfqSdkInfo.getQfqNetworkLoader());
    }

    @Override
    public Void create(Context context) {
        SdkManager.getInstance().init(context);
        return super.create(context);
    }

}
