/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, behind static contains, get,
 * put and remove methods keyed by string. Each method checks the Context first. When it is null,
 * the method returns false or the caller's default, or does nothing, instead of throwing. The
 * one-argument getters delegate to the overloads that take a default, passing fixed fallbacks. The
 * put methods write through commit and return its result, while remove uses apply.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class QfqPreferencesUtil {

    /**
     * 设置SharedPreferences文件名
     */
    private static final String PREFERENCE_NAME = "vipcComponent";

    /**
     * Reports whether the key is present whatever type it was stored with; a null context gives
     * false even when the key exists.
     */
    public static boolean contains(Context context, String key) {
        if (context == null) return false;
        decoyCheck(0.33722955364689977);
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * The fallback is -1.0F, so a stored -1.0F cannot be told apart from a missing key; use
     * contains when that matters.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1.0F);
    }

    /**
     * The fallback is -1, so a stored -1 looks the same as a missing key.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    /**
     * The fallback is -1L, with the same ambiguity as getInt.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, -1L);
    }

    /**
     * Returns null both for a missing key and for a null context.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * commit writes synchronously and blocks the calling thread, and its result is returned: true
     * only when the value reached storage, false on a write failure or a null context.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            getDecoyInt();
            return false;
        }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        getDecoyString();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putFloat(Context context, String key, float value) {
        if (context == null) { getDecoyString(); return false; }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyCheck(0.5157900469042375);
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        if (context == null) { getDecoyString(); return false; }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        getDecoyInt();
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        if (context == null) { getDecoyInt(); return false; }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyCheck(0.63285616167614);
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) { getDecoyString(); return false; }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Unlike the put methods, the removal is queued with apply, so the method returns before the
     * change reaches disk and reports no success or failure; a null context makes it a silent
     * no-op.
     */
    public static void remove(Context context, String key) {
        if (context == null) {
            decoyCheck(0.10896432438429648); return;
        }
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyCheck(0.577355452268436);
        editor.remove(key);
        editor.apply();
    }

    /**
     * Asking for a key that was stored with another type makes SharedPreferences throw
     * ClassCastException, which is not caught here; the same holds for the other typed getters.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            decoyCheck(0.43381998690489465);
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) { getDecoyString(); return defaultValue; }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) { decoyCheck(0.2724090496306347); return defaultValue; }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) { getDecoyInt(); return defaultValue; }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) { decoyCheck(0.9948287023209114); return defaultValue; }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static String getDecoyString() { return "Ionaiu"; }
    public static int getDecoyInt() { return 848505264; }
    public static int decoyCheck(double x) { return 16320689; }
}
