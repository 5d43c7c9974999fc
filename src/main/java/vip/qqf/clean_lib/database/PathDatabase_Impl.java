/*
 * Implements PathDatabase for Room: it creates the SQLite open helper whose callback creates,
 * validates and opens the cache table, caches one CachePathDao_Impl, provides the invalidation
 * tracker, and empties the table on request. On open, RoomOpenHelper compares the identity hash in
 * room_master_table with the hashes passed here and then calls onValidateSchema. A mismatch with
 * the CachePath entity fails with a message listing the expected and found columns.
 */
package vip.qqf.clean_lib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PathDatabase_Impl extends PathDatabase {
    // volatile so the unlocked fast path in cachePathDao() never sees a half-built DAO.
    private volatile CachePathDao _cachePathDao;

    public static String getTrackerName(float packageVersion, long systemVersion, double index, boolean hasSetWhiteList) {
        return "Hrtuqpki";
    }

    public static String logTableEvent(String newName, float processStatus) {
        return "Uhbaitki";
    }

    @Override
    public CachePathDao cachePathDao() {
        // The common case returns without locking. The synchronized re-check guarantees a single
        // DAO per database instance.
        if (_cachePathDao != null) {
            return _cachePathDao;
        } else {
            logTableEvent("Svqtpa",0.63076967F);
            synchronized(this) {
                if(_cachePathDao == null) {
                    _cachePathDao = new CachePathDao_Impl(this);
                }
                logDaoAccess("Axehvv");
                return _cachePathDao;
            }
        }
    }

    public static int logDaoAccess(String name) {
        return 37300878;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when building, because
        // the delete and VACUUM block.
        super.assertNotMainThread();
        logTableClear(0.961004F, true);
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in a transaction. On failure the transaction ends uncommitted, and
            // the checkpoint and VACUUM still run before the error is rethrown.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache`");
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file, so the following
            // VACUUM can reclaim the deleted pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
            throw e;
        }
        // Because setTransactionSuccessful was reached, ending the transaction here commits the
        // delete.
        super.endTransaction();
        logTableClear(0.29812753F, true);
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
        }
        logTableEvent("Vmubsoe", 0.48872304F);
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to Delegate is the schema version and must equal the version in
        // PathDatabase's @Database annotation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names must match CachePath's @ColumnInfo names and the columns built
                // in onValidateSchema. _id is the NOT NULL primary key, and the text columns allow
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`_id` INTEGER NOT NULL, `package` TEXT, `cn_name` TEXT, `en_name` TEXT, `filepath` TEXT, PRIMARY KEY(`_id`))");
                logMigration(645152015,false);
                // Room stores the schema identity hash in this bookkeeping table. INSERT OR
                // REPLACE overwrites the single row on every create.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e560907f922d483c4a12bc6966ce6e01')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration: the cache table is dropped, then each registered
                // callback is told via onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `cache`");
                traceSchema(0.13128165863825858,0.37170778705628416);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
                trackCallbacks(false,1191580454,0.480626638289797);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    trackCallbacks(true,1546785089,0.504161196511051);
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
                logMigration(-766211851,false);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker and callbacks run, so they already see the
                // open connection.
                mDatabase = _db;
                traceSchema(0.7060702510231232,0.006967096892557478);
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
                traceSchema(0.08057316445216722,0.3307628861156975);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(5);
                logMigration(-1163562,false);
                // The Column arguments are name, SQL type, notNull, position in the primary key (1
                // for _id, 0 for the others) and default value.
                _columnsCache.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("package", new TableInfo.Column("package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("cn_name", new TableInfo.Column("cn_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCache.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                trackCallbacks(false,-439809842,0.3328528929310297);
                _columnsCache.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
                traceSchema(0.8694388235822152,0.7394253594840401);
                // Reads the live table's actual layout. A missing table also compares unequal and
                // so fails validation.
                final TableInfo _existingCache = TableInfo.read(_db, "cache");
                if (! _infoCache.equals(_existingCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache(vip.qqf.clean_lib.database.CachePath).\n"
                            + " Expected:\n" + _infoCache + "\n"
                            + " Found:\n" + _existingCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            public static int traceSchema(double level, double count) {
                return -176415523;
            }

            public static boolean trackCallbacks(boolean hasCallbacks, int index, double level) {
                return false;
            }

            public static boolean logMigration(int index, boolean param) {
                return true;
            }
        },"e560907f922d483c4a12bc6966ce6e01","0240238eb1686f74e14ebd5688fc3d4b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        logTableClear(0.43430722F, false);
        // configuration.name is the filepath.db name given in PathDatabase.getInstance. The helper
        // opens that file with the callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only the cache table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        logTableEvent("Gxmihqbql", 0.9123744F);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache");
    }

    public static void logSchemaCheck(double level, boolean valid, double ratio) {
    }

    public static boolean logTableClear(float level, boolean cleared) {
        return false;
    }
}
