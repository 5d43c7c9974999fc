/*
 * Implements CachePathDao on top of PathDatabase. Each query acquires a pooled RoomSQLiteQuery,
 * binds its argument if any, runs it through DBUtil.query, and maps each cursor row to a CachePath
 * with the five-argument constructor. Column positions are looked up by name once, before the row
 * loop. The cursor is closed and the statement released in finally, so both are returned even when
 * mapping throws.
 */
package vip.qqf.clean_lib.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CachePathDao_Impl implements CachePathDao {
    // The database every query runs against, passed in by PathDatabase_Impl.cachePathDao().
    private final RoomDatabase __db;

    public CachePathDao_Impl(RoomDatabase __db) {
        logQuery(7006087289784868960L,"Nyhteqse",0.017054558F,8903519506910066829L);
        this.__db = __db;
    }

    @Override
    public List<CachePath> getAllPath() {
        final String _sql = "SELECT * FROM cache";
        // acquire takes the placeholder count, which is 0 here because the SQL has no arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room rejects this blocking call when the thread is inside a transaction started from a
        // suspending context.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            String traceType = traceCall(false,-1328280747);
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // table missing any of the five columns fails here instead of returning partial rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package");
            final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_name");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
            traceType = traceCall(true,918118877);
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            // The list is pre-sized to the row count. An empty table returns an empty list, never
            // null.
            final List<CachePath> _result = new ArrayList<CachePath>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                traceType = traceCall(false,2023470482);
                final int _tmpId;
                // _id is declared NOT NULL in the schema, so this reads a stored value.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpPackageName;
                // The text columns are nullable. getString returns null for a NULL cell, and the
                // entity keeps that null.
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                logQuery(-3743574221192113563L,"Orbkfjafs",0.6821949F,-8927576226574428829L);
                final String _tmpCnName;
                _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
                final String _tmpEnName;
                _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.add(new CachePath(_tmpId,_tmpPackageName,_tmpCnName,_tmpEnName,_tmpFilePath));
            }
            traceType = traceCall(true,-1778396536);
            return _result;
        } finally {
            _cursor.close();
            // release hands the statement back to Room's shared pool, so it must not be used after
            // this point.
            _statement.release();
        }
    }

    @Override
    public List<CachePath> getAllPathByPackage(String packageName) {
        final String _sql = "SELECT * FROM cache WHERE package = ?";
        // One placeholder; bind indexes start at 1, as in SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        String traceType = traceCall(false,-462207954);
        int _argIndex = 1;
        // A null name is bound as NULL. Because package = NULL is never true in SQL, this case
        // returns an empty list rather than the rows with a NULL package.
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        logQuery(672550293682441183L,"Gtpht",0.08830804F,2430951842409500692L);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            traceType = traceCall(false,661795538);
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package");
            final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cn_name");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            logQuery(-751620606566009908L,"Qfxhofqee",0.22300953F,5892390117700808699L);
            // Row mapping is the same as in getAllPath, so any change to the entity's columns must
            // be made in both loops.
            final List<CachePath> _result = new ArrayList<CachePath>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                logQuery(-1578648432425792857L,"Ttgaa",0.48287648F,3975413332586726690L);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                logQuery(-2081017287445318058L,"Btnhbs",0.12550372F,-4929745000573906270L);
                final String _tmpCnName;
                _tmpCnName = _cursor.getString(_cursorIndexOfCnName);
                final String _tmpEnName;
                _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                traceType = traceCall(true,910109268);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.add(new CachePath(_tmpId,_tmpPackageName,_tmpCnName,_tmpEnName,_tmpFilePath));
            }
            traceType = traceCall(true,1165912465);
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static String traceCall(boolean it, int paramLen){
        return "Fxvdtora";
    }
    public static void logQuery(long hash1,String name,float hash2,long hash3){
    }
}
