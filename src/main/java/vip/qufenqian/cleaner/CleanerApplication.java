package vip.qufenqian.cleaner;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import app.ads.AnalyticsInit;
import app.fragment.CleanerModule;
import app.fragment.CleanerV2Module;
import app.fragment.SettingModule;
import app.fragment.WebModule;
import app.module.core.loader.ImageLoaderImpl;
import app.module.fragment.UserCenterFragmentModule;
import app.module.fragment.AboutUsFragmentModule;
import app.module.fragment.HabitFragmentModule;
import app.module.fragment.SettingFragmentModule;
import app.module.fragment.WeightFragmentModule;
import app.qfq.host.sdk.QfqManager;
import qfq.base.core.init.SdkConfig;
import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import vip.qufenqian.cleaner.main.MainActivity;
import vip.qqf.common.utils.QfqImageUtil;

import static app.module.register.ModuleRegistryKt.registerModule;

/**
 * Starts the app: the SDK manager (which needs no consent yet), the push process, the image
 * loader, the live wallpaper's image and the main screen's tab modules. Analytics start only once the privacy terms were
 * accepted; on the first start the splash screen starts them after the privacy screen.
 */
public class CleanerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The screens read MMKV from their first start, before the SDK starts.
        MMKV.initialize(this);
        SdkConfig config = new SdkConfig();
        QfqManager.getInstance().init(this, config);
        QfqManager.getInstance().initSdkAsync(this);
        QfqManager.getInstance().initChannelProcess(this, config);
        QfqImageUtil.setImageLoader(new ImageLoaderImpl());

        if (QfqPrivacyActivity.hasShow(this)) {
            AnalyticsInit.initAnalytics(this);
            AnalyticsInit.initVivoCompat();
            AnalyticsInit.initBridge(this);
        }
        // The live wallpaper draws this image on each frame.
        AnalyticsInit.addDrawOverlay(this, MainActivity.class, R.drawable.bg_live_wallpaper);

        // The names the tab configuration (template bottomNavigationList) refers to.
        registerModule("cleaner", CleanerModule.class);
        registerModule("cleaner_v2", CleanerV2Module.class);
        registerModule("setting", SettingModule.class);
        registerModule("web", WebModule.class);
        registerModule("user_center", UserCenterFragmentModule.class);
        registerModule("habit", HabitFragmentModule.class);
        registerModule("weight", WeightFragmentModule.class);
        registerModule("about_us", AboutUsFragmentModule.class);
        registerModule("user_setting", SettingFragmentModule.class);
    }
}
