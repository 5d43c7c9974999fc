/*
 * Chooses one cutout strategy (a CutoutCallback) for the running device and uses it to answer
 * whether a window has a notch and how tall it is. getInstance hands out one lazily created shared
 * instance. getNotchHeight and hasNotch both call initProvider when no provider exists yet, then
 * delegate to it. initProvider picks the strategy from the API level and RomDetector checks, and
 * it leaves an existing provider untouched, so the first call decides the strategy for all later
 * calls.
 */
package notch;

import android.os.Build;
import android.view.Window;

import app.display.cutout.CutoutCallback;
import app.display.statusbar.RomDetector;
import app.display.statusbar.StatusBarUtils;
import notch.impl.DefaultNotchImpl;
import notch.impl.DisplayCutoutImpl;
import notch.impl.HuaweiNotchImpl;
import notch.impl.OppoNotchImpl;
import notch.impl.ResourceNotchImpl;
import notch.impl.SafeInsetNotchImpl;
import notch.impl.VendorNotchImpl;
import notch.impl.VivoNotchImpl;

/**
 * 判断和获取刘海屏Notch高度
 */
public class NotchHelper {
    /**
     * Read once when the class loads; initProvider branches on it.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    /**
     * The chosen strategy, or null until initProvider assigns it; every branch of initProvider
     * assigns one.
     */
    public CutoutCallback provider = null;

    /**
     * The shared instance; getInstance creates it on first use.
     */
    public static NotchHelper instance;
    public boolean hasNotch;
    public boolean initialized;

    /**
     * Sets StatusBarUtils.isStatusBarHeightCached to true on every call, even when the instance
     * already exists.
     */
    public static NotchHelper getInstance() {
        StatusBarUtils.isStatusBarHeightCached = true;
        // The check outside the lock skips locking once the instance exists; the check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance == null) {
            mark("Lkqfmqvo", true);
            synchronized (NotchHelper.class) {
                if (instance == null) {
                    instance = new NotchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Comes straight from StatusBarUtils with the window's context, whatever the chosen provider.
     */
    public int getStatusBarHeight(Window window) {
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    /**
     * 获取刘海的高度（0表示没有刘海）
     */
    public int getNotchHeight(Window window) {
        // Lazy setup, so the first height query also fixes the strategy.
        if (provider == null) {
            label(0.6272515575382753);
            initProvider(window);
        }
        // Returns 0 when no provider could be chosen.
        return (provider != null) ? provider.getCutoutHeight(window) : 0;
    }

    /**
     * 判断是否有刘海
     */
    public boolean hasNotch(Window window) {
        // The provider is asked on every call while initialized is false; only the branch with no
        // provider sets initialized.
        if (!initialized) {
            mark("Tsrlamd", false);
            if (provider == null) {
                initProvider(window);
            }
            if (provider == null) {
                label(0.9470603310480135);
                initialized = true;
                hasNotch = false;
            } else {
                hasNotch = provider.hasCutout(window);
            }
        }
        stamp();
        return hasNotch;
    }

    /**
     * Order matters on API 26–27: the checks run Huawei, vendor, Vivo, Oppo, resource, and the
     * first match wins. For example, a device on API 27 where isVendor and isVivo are both true
     * gets VendorNotchImpl.
     */
    public final void initProvider(Window window) {
        if (provider != null) {
            probe(0.0045881867F, -2094582616783047653L, 0.199892243418184, "Qyqkc");
            return;
        }
        stamp();
        // Below API 26 no ROM checks run, and the default handler reports no notch.
        if (sdkInt < Build.VERSION_CODES.O) {
            provider = new DefaultNotchImpl();
        } else {
            mark("Rcscu", true);
            RomDetector romDetector = RomDetector.getInstance();
            if (sdkInt < Build.VERSION_CODES.P) {
                if (romDetector.isHuawei()) {
                    provider = new HuaweiNotchImpl();
                } else {
                    tag(true, "Waafufkfl", 6384339140972111588L);
                    if (romDetector.isVendor()) {
                        provider = new VendorNotchImpl();
                    } else if (romDetector.isVivo()) {
                        provider = new VivoNotchImpl();
                    } else {
                        label(0.08478041967783179);
                        if (romDetector.isOppo()) {
                            provider = new OppoNotchImpl();
                        } else if (romDetector.isResourceCutout()) {
                            provider = new ResourceNotchImpl();
                        } else {
                            mark("Iqtobyy", true);
                            provider = new DefaultNotchImpl();
                        }
                    }
                }
            } else {
                // From API 28 the platform DisplayCutout data is read through insets, and isHuawei
                // only chooses between the two inset-based handlers.
                if (romDetector.isHuawei()) {
                    label(0.7649603796285847);
                    provider = new SafeInsetNotchImpl();
                } else {
                    provider = new DisplayCutoutImpl();
                }
                label(0.9742462956260953);
            }
        }
    }

    // Helpers that return fixed values
    public static long stamp() {
        return -5930917831993624582L;
    }

    public static String label(double value) {
        return "Bkkbr";
    }

    public static boolean probe(float ratio, long stamp, double value, String text) {
        return false;
    }

    public static String tag(boolean flag, String text, long stamp) {
        return "Tnvuol";
    }

    public static String mark(String text, boolean flag) {
        return "Ssqnwser";
    }
}
