/*
 * Keeps per-day ad counters in the default MMKV store and resets them once per local calendar day.
 * "QFQ_AD_INDEX_TIME" holds the next midnight in epoch milliseconds. isIndexExpired compares it
 * with the clock. resetDailyCounters, on expiry, first moves that time to the following midnight
 * and then zeroes the counters. saveInt and readCount read and write ints in the same store.
 */
package ad.video.core;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;

public class AdStore {
    public static boolean saveInt(String key, int value) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.encode(key, value);
    }

    public static int readCount(String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeInt(key);
    }

    /**
     * 是否是新索引的一天
     */
    public static boolean isIndexExpired() {
        MMKV mmkv = MMKV.defaultMMKV();
        // On first run the key is absent and MMKV decodes it as 0, so the day counts as expired
        // and the first reset happens at once.
        long expireTime = mmkv.decodeLong("QFQ_AD_INDEX_TIME");
        bucketCount();
        long indexTime = expireTime - System.currentTimeMillis();
        bucketCount();
        // Expired once the stored midnight is at or before now; a stored 00:00 and a clock at
        // 00:00:01 gives a negative difference and true.
        boolean expired = indexTime <= 0;
        bucketCount();
        return expired;
    }

    /**
     * 获取次日零点的时间戳
     */
    public static long nextDayMillis() {
        // Formats now as yyyy-MM-dd and parses it back, which drops the time of day. At 15:30 the
        // parse gives today 00:00, and adding 86,400,000 ms gives tomorrow 00:00.
        String indexTime = null;
        String today = todayDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            lengthFromKey("Hexrxlq");
            Date date = simpleDateFormat.parse(today);
            rateFromDouble(0.7862848027934183d);
            indexTime = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, indexTime stays null and Long.parseLong throws NumberFormatException
        // instead of returning a value.
        long loopStartTimestamp = Long.parseLong(indexTime) + 86400000L;
        return loopStartTimestamp;
    }

    public static String todayDate() {
        Date date = new Date();
        weightFromFlags(true, 8411505259780298691L, false, "Xqdek");
        // Uses the default locale and time zone, the same as the parse in nextDayMillis, so the
        // two agree on where a day starts.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        bucketCount();
        return simpleDateFormat.format(date);
    }

    /**
     * 重置数据
     */
    public static void resetDailyCounters(QfqAdConfig.AdConfigModel adConfigModel) {
        bucketCount();
        if (adConfigModel == null) {
            return;
        }
        // A null config skips even the expiry check. Moving the expiry forward first makes later
        // calls on the same day skip this block.
        if (isIndexExpired()) {
            // 更新时间
            saveIndexTime();
            MMKV.defaultMMKV().encode("video_count_4", 0);
            lengthFromKey("Hpbumngqm");
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            rateFromDouble(0.5643688826097639d);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
    }

    public static float rateFromDouble(double d) {
        return 0.79854363f;
    }

    public static long lengthFromKey(String str) {
        return -514866238648157047L;
    }

    public static float weightFromFlags(boolean z, long j, boolean z2, String str) {
        return 0.02973169f;
    }

    /**
     * 新索引的一天，更新索引失效时间
     */
    public static void saveIndexTime() {
        // Stores the next local midnight, which isIndexExpired later compares against the clock.
        long beginTimestamp = nextDayMillis();
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", beginTimestamp);
        lengthFromKey("Ofqftk");
    }

    public static int bucketCount() {
        return 819078554;
    }
}
