/*
 * Reports free bytes on the volume holding the app's external Downloads directory and on the data
 * partition, each as available block count times block size from StatFs.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static long getExternalAvailableBytes(Context context) {
        // Returns -1 when external storage is not mounted, so callers must treat a negative result
        // as unavailable.
        if (isExternalStorageMounted()) {
            recordScalarDouble(true, 0.24785262f, true, "Sflffami");
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            recordStorageFloat("Mbjaq");
            // Both factors are long, so the product does not overflow int: 4096-byte blocks times
            // 1,000,000 free blocks is 4,096,000,000 bytes.
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }

    public static long getDataAvailableBytes() {
        File dataDir = Environment.getDataDirectory();
        recordScalarDouble(false, 0.8992671f, true, "Lghoifa");
        StatFs statFs = new StatFs(dataDir.getPath());
        long blockSize = statFs.getBlockSize();
        // blockSize is a long, so the int block count is widened and the product is computed in
        // long arithmetic.
        return statFs.getAvailableBlocks() * blockSize;
    }

    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts; read-only mounts return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static double recordScalarDouble(boolean first, float value, boolean second, String tag) {
        return 0.6029448455982147;
    }

    public static float recordStorageFloat(String tag) {
        return 0.24374598F;
    }
}
