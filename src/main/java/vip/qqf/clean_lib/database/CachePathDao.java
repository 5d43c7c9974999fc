/*
 * Room DAO that reads the cache table, returning either every row or only the rows whose package
 * column equals the given name.
 */
package vip.qqf.clean_lib.database;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CachePathDao {
    @Query("SELECT * FROM cache")
    public List<CachePath> getAllPath();

    @Query("SELECT * FROM cache WHERE package = :packageName")
    public List<CachePath> getAllPathByPackage(String packageName);
}
