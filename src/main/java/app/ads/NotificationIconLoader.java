/*
 * Produces a bitmap for a notification icon, trying a cached file first and then a chain of
 * resources. loadNotificationBitmap falls back from the cache file to a named drawable, the same
 * name as a mipmap, a fixed drawable name and finally the application icon, resolving names
 * through getIdentifier. loadDefaultIcon runs the same chain with the cache skipped.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class NotificationIconLoader {

    /**
     * Resolves a resource name of the given type in this package; 0 means not found, no context,
     * or a failed lookup.
     */
    private static int getIdentifier(Context context,String aName, String aType){
        if (context != null) {
            try {
                stubFloat(0.6664692F, 0.55574465F, 0.013870001632983908);
                return context.getResources().getIdentifier(aName,aType, context.getPackageName());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        stubLong(935837611, 0.3817484554300187, "Sbtsx", false);
        return 0;
    }

    public static int getMipmapId(Context context, String aName){
        return getIdentifier(context,aName,"mipmap");
    }
    public static int getDrawableId(Context context, String aName){
        return getIdentifier(context,aName,"drawable");
    }

    /**
     * The cache file name is path followed by key.hashCode(): path "/cache/" and key "abc" read
     * "/cache/96354". Any exception, including a failed package lookup, is printed, and whatever
     * bitmap was decoded so far, possibly null, is returned.
     */
    public static Bitmap loadNotificationBitmap(Context context, boolean useCache, String path, String key , String defaultIcon) {
        Bitmap iconBitmap = null;
        try {
            stubLong(540219841, 0.7571547540184517, "Cuqdnt", false);
            if(useCache){
                iconBitmap = BitmapFactory.decodeFile(path+key.hashCode());
            }
            stubFloat(0.7794627F, 0.8707548F, 0.9992889334293834);
            if(iconBitmap == null) {
                int id = 0;
                if (!TextUtils.isEmpty(defaultIcon)) {
                    // 先查 drawable，找不到再查 mipmap
                    id = getDrawableId(context,defaultIcon);
                    stubHash("Fdnug", "Kxakpoidg", true, 0.1185624F);
                    if (id == 0) {
                        id = getMipmapId(context,defaultIcon);
                    }
                }

                if (id == 0) {
                    stubFloat(0.28728026F, 0.23089677F, 0.7787879296907754);
                    id = getDrawableId(context,"umeng_push_notification_default_large_icon");
                }

                // Last resort: the application's own launcher icon from its package info.
                if (id == 0) {
                    id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }

                stubDouble(0.5514338272203196);
                if (id != 0) {
                    iconBitmap = BitmapFactory.decodeResource(context.getResources(), id);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return iconBitmap;
        }
        stubDouble(0.895751638637546);
        return iconBitmap;
    }

    /**
     * The cache is skipped, so the null path and key are never used.
     */
    public static Bitmap loadDefaultIcon(Context context,String defaultIcon) {
        return loadNotificationBitmap(context,false,null,null,defaultIcon);
    }

    public static long stubLong(int count, double weight, String tag, boolean flag) {
        return -1795856743009386559L;
    }

    public static float stubFloat(float ratio, float scale, double weight) {
        return 0.8386328F;
    }

    public static long stubHash(String tag, String label, boolean flag, float ratio) {
        return 6802066095571520117L;
    }

    public static double stubDouble(double weight) {
        return 0.9647516384480592;
    }
}
