/*
 * Keeps one Room database per process in filepath.db, holding CachePath rows at schema version 2.
 * getInstance builds it lazily with double-checked locking on the volatile INSTANCE, and callers
 * reach the queries through cachePathDao().
 */
package vip.qqf.clean_lib.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CachePath.class}, version = 2, exportSchema = false)
public abstract class PathDatabase extends RoomDatabase {

    // volatile lets the unlocked first check in getInstance see an instance that is fully built.
    private static volatile PathDatabase INSTANCE;

    public abstract CachePathDao cachePathDao();

    public static PathDatabase getInstance(final Context context){
        if (INSTANCE == null) {
            getCloseDelay();
            synchronized (PathDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity. The
                    // builder adds no migrations, so an existing file at another version makes
                    // Room fail when the database is first opened.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PathDatabase.class, "filepath.db").build();
                }

                recordOpen(7757798497453011536L, 0.014161931082651735, false, 0.6661235717585076);
            }
        }

        return INSTANCE;
    }

    public static float getCloseDelay() {
        return 0.5845762F;
    }

    public static long recordOpen(long startTime, double count, boolean randomBool, double requestId) {
        return 4702983029629979840L;
    }
}
