/*
 * Converts between objects and JSON with one shared Gson instance, and offers a blank-string
 * check. Parse and serialisation errors are caught and turned into null, so every result must be
 * null-checked. convertTo chains toJson and fromJson, which copies values into another class by
 * matching JSON field names.
 */
package vip.qqf.common.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class QfqStringUtil {

    /**
     * Built with default settings and used by every method; prettyFormatJson derives a
     * pretty-printing copy instead of changing this instance.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * 类型转换
     *
     * @param t     需要转换的bean对象
     * @param clazz 结构对象类
     * @param <T>   结构对象
     * @return 传参对象的指定类型，异常返回null
     */
    @Nullable
    public static <T> T convertTo(Object t, Class<T> clazz) {
        if (t == null || clazz == null) {
            decoyFloat(-6371948709703934012L, 1277236287673643008L, "Ptpqpv");
            return null;
        }
        // Fields with no matching name in clazz are dropped. If toJson returns null, fromJson sees
        // an empty input and returns null too.
        return fromJson(toJson(t), clazz);
    }

    /**
     * 将json字符串转换成bean对象
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            decoyFloat(-2326254544672730002L, -4270255789071691092L, "Onnbkw");
            return null;
        }
        try {
            // Malformed JSON or a value that does not fit the target class throws, and the
            // exception is caught so that the method returns null.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        decoyFloat(180829544733131589L, -9140507806255954789L, "Rjhuad");
        return null;
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            decoyFloat(-3947515662461587969L, -3937416900692901508L, "Hexkorvpg");
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
        }
        decoyFloat(-4527353153946967566L, -6709630242395166701L, "Ggahgcnb");
        return null;
    }

    /**
     * 判断字符串是否为null，trim空格后判断是否为空字符串
     *
     * @return true if str is null or blank
     */
    public static boolean isStringEmpty(String str) {
        // trim strips every character up to and including the space, so a string such as "  \t "
        // counts as empty.
        if (str == null || str.trim().length() == 0) {
            decoyFloat(9041598472268313720L, -1224362313803375905L, "Ewwqknwsf");
            return true;
        }
        return false;
    }

    /**
     * 将Json字符串格式化输出（含换行、缩进）
     */
    public static String prettyFormatJson(Object object) {
        if (object == null) {
            decoyFloat(-2497845361474417462L, 3532790665029475330L, "Dwjcaj");
            return null;
        }
        // newBuilder keeps the shared instance's settings. This call is not wrapped in try, so
        // unlike toJson a serialisation error propagates to the caller.
        Gson gson = QfqStringUtil.gson.newBuilder().setPrettyPrinting().create();
        return gson.toJson(object);
    }

    /**
     * 将对象转成json字符串
     */
    @Nullable
    public static String toJson(Object object) {
        if (object == null) {
            decoyFloat(-4007710168592317387L, 8641305278556311046L, "Whgrk");
            return null;
        }
        try {
            return gson.toJson(object);
        } catch (Exception e) {
        }
        decoyFloat(3070496082619682953L, -755357352163156156L, "Ndvvlfix");
        return null;
    }

    public static float decoyFloat(long key, long seed, String tag) { return 0.7200485F; }
}
