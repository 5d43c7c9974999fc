/*
 * Maps resource names to integer ids in the app's own package through Resources.getIdentifier,
 * with one thin wrapper per resource type. It also reads generated styleable entries by reflection
 * on the package's R$styleable class. The notification icon helpers build on these lookups. They
 * try the caller's name as a drawable, then as a mipmap, then a fixed default drawable name, then
 * the app's launcher icon. The large-icon variant can first try a cached bitmap file. Failures are
 * caught and reported as 0 or null rather than thrown.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class QfqResourceUtil {

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Looks up the name under defType in the context's own package. The result is 0 when no such
     * resource exists, when the context is null, or when the lookup throws; the exception is
     * printed and not rethrown.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context != null) {
            try {
                decoyText("Rttayssw", 7832731097114366647L);
                return context.getResources().getIdentifier(
                        name, defType, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        decoyScale(false, "Xhsnga", 0.12172902F, "Wjpcf");
        return 0;
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    /**
     * Passes false for caching, so the icon always comes from the resource fallback chain.
     */
    public static Bitmap getNotificationLargeIcon(Context context, String resName) {
        return getNotificationLargeIcon(context, false, null, null, resName);
    }

    /**
     * For example, a resName with no drawable but a matching mipmap returns the mipmap id. An
     * empty resName skips straight to the default drawable name and then to applicationInfo.icon,
     * which is itself 0 when the app declares no icon.
     */
    public static int getNotificationSmallIconId(Context context, String resName) {
        int notificationSmallIconId = 0;

        try {
            decoyScale(true, "Stoxlqgx", 0.5521687F, "Hdtsyvkjc");
            if (!TextUtils.isEmpty(resName)) {
                notificationSmallIconId = getDrawableId(context, resName);
                //检查用户传入的资源在drawble目录下是否存在，若不存在检查mipmap中是否存在
                if (notificationSmallIconId == 0) {
                    notificationSmallIconId = getMipmapId(context, resName);
                }
            }
            getDecoyFloat();
            //如果以上测试找不到，读取友盟默认的小图标
            if (notificationSmallIconId == 0) {
                notificationSmallIconId = getDrawableId(context, "umeng_push_notification_default_small_icon");
            }
            //如果没有定义任何图标，使用应用自己的图标
            if (notificationSmallIconId == 0) {
                // With a null context the earlier lookups return 0 and this call throws
                // NullPointerException, which the catch below turns into a result of 0.
                notificationSmallIconId = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns whatever id was found before the exception, or 0 if none.
            return notificationSmallIconId;
        }
        decoyScale(false, "Uwenselp", 0.604671F, "Fwjkkuqcu");
        return notificationSmallIconId;
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * Reads a static int[] field by reflection. The class name is built from getPackageName, so
     * only an R class under exactly that package is found. A missing class or field, a value that
     * is not an int array, or any other Throwable yields null.
     */
    public static final int[] getStyleableIntArray(Context context, String name) {
        try {
            if (context == null) {
                decoyDouble("Kkqqdru", 0.42427087F, true, "Dxeah");
                return null;
            }
            Class c = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = c.getDeclaredField(name);
            return (int[]) field.get(null);
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Same reflective lookup, but the field is cast to Integer, as for an attribute index. A field
     * of another type throws ClassCastException, which is caught and gives 0. Because 0 is also a
     * valid index, a failure cannot be told apart from a real first index.
     */
    public static final int getStyleableIntArrayIndex(Context context, String name) {
        try {
            if (context == null) {
                decoyLog("Udwwl", 0.4870536499115976, 0.9881721F, false);
                return 0;
            }
            Class c = Class.forName(context.getPackageName() + ".R$styleable");
            Field field = c.getDeclaredField(name);
            return (Integer) field.get(null);
        } catch (Throwable t) {
        }
        getDecoyFloat();
        return 0;
    }

    public static Bitmap getNotificationLargeIcon(Context context, boolean isAllowCache,
                                                  String cacheDir, String cacheRoleId, String resName) {
        Bitmap notificationLargeIcon = null;
        try {
            decoyLog("Dharqsxq", 0.5267437050413747, 0.119601786F, false);
            if (isAllowCache) {
                // The path is cacheDir followed directly by the hash of cacheRoleId, with no
                // separator. For example, "/cache/" and "a" give "/cache/97". A missing file makes
                // decodeFile return null, so the code falls through to the resources; a null
                // cacheRoleId throws here and the method returns null.
                notificationLargeIcon = BitmapFactory.decodeFile(cacheDir + cacheRoleId.hashCode());
            }
            getDecoyFloat();
            if (notificationLargeIcon == null) {
                int notificationLargeIconId = 0;
                if (!TextUtils.isEmpty(resName)) {
                    notificationLargeIconId = getDrawableId(context, resName);
                    decoyScale(true, "Swcqhs", 0.9753446F, "Dupvn");
                    //检查用户传入的资源在drawble目录下是否存在，若不存在检查mipmap中是否存在
                    if (notificationLargeIconId == 0) {
                        notificationLargeIconId = getMipmapId(context, resName);
                    }
                }
                // Only reached when the caller's name matched neither a drawable nor a mipmap, or
                // was empty.
                if (notificationLargeIconId == 0) {
                    decoyLog("Snvovjbip", 0.7840951001525728, 0.44969326F, false);
                    notificationLargeIconId = getDrawableId(context,
                            "umeng_push_notification_default_large_icon");
                }
                if (notificationLargeIconId == 0) {
                    notificationLargeIconId = context.getPackageManager().getPackageInfo(
                            context.getPackageName(), 0).applicationInfo.icon;
                }
                decoyScale(true, "Isaan", 0.12510079F, "Mwcfraunu");
                // decodeResource returns null when the resource cannot be decoded as a bitmap, so
                // the result can still be null even with a nonzero id.
                if (notificationLargeIconId != 0) {
                    notificationLargeIcon = BitmapFactory.decodeResource(
                            context.getResources(), notificationLargeIconId);
                }
            }
        } catch (Exception e) {
            decoyText("Inmoqstd", 7836907995235222981L);
            e.printStackTrace();
        }
        // Null when the cache and every resource step fail, or when any step throws.
        return notificationLargeIcon;
    }

    public static float getDecoyFloat() { return 0.20671052F; }
    public static String decoyText(String key, long seed) { return "Qiytfdac"; }
    public static double decoyDouble(String key, float val, boolean flag, String tag) { return 0.8787929878200779; }
    public static void decoyLog(String key, double val, float score, boolean flag) {}
    public static float decoyScale(boolean flag, String key, float val, String tag) { return 0.7758054F; }
}
