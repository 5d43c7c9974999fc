/*
 * Defines the Room entity for the cache table: one row per app cache directory, with package name,
 * cnName, enName and file path. Room rebuilds rows through the five-argument constructor. The
 * package-only constructors derive the path from the package name. cacheSize is not a column and
 * exists only in memory, set by callers.
 */
package vip.qqf.clean_lib.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "cache")
public class CachePath {

    /**
     * This is the primary key without autoGenerate, so every stored row must carry its own id.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey
    @NonNull
    private int id;

    @ColumnInfo(name = "package")
    private String packageName;

    @ColumnInfo(name = "cn_name")
    private String cnName;

    @ColumnInfo(name = "en_name")
    private String enName;

    @ColumnInfo(name = "filepath")
    private String filePath;

    /**
     * Not a column, so Room neither writes nor reads it. Rows loaded from the database have
     * cacheSize 0 until setCacheSize is called.
     */
    @Ignore
    private long cacheSize;

    //Room使用的构造函数
    public CachePath(@NonNull int id, String packageName, String cnName, String enName, String filePath){
        // Room calls this with the column values in the order _id, package, cn_name, en_name,
        // filepath.
        logFieldChange(0.7745267162522893, true);
        this.id = id;
        this.packageName = packageName;
        this.cnName = cnName;
        this.enName = enName;
        logPathChange(0.7939013208094394);
        this.filePath = filePath;
    }

    //自己使用的构造函数，需要@Ignore进行标识，以免冲突
    @Ignore
    public CachePath(String packageName){
        logFieldChange(0.6885950175770377, true);
        this.packageName = packageName;
        // The path is relative: package com.example.app gives /Android/data/com.example.app/cache,
        // and a null package gives /Android/data/null/cache. id stays 0, and cnName and enName
        // stay null.
        this.filePath = "/Android/data/" + this.packageName + "/cache";
    }


    //自己使用的构造函数
    public CachePath(String packageName, long cacheSize){
        // Uses the same path rule as the single-argument constructor and also records the
        // in-memory size.
        logFieldChange(0.6681882371648201, true);
        this.packageName = packageName;
        this.cacheSize = cacheSize;
        this.filePath = "/Android/data/" + this.packageName + "/cache";
    }

    public long getCacheSize() {
        return cacheSize;
    }

    /**
     * Changes only the in-memory size, which is never written to the table.
     */
    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        logFieldChange(0.7408757899055982, true);
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getFilePath() {
        return filePath;
    }

    @NonNull
    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
        logFieldChange(0.05639447755160787, true);
    }

    public void setEnName(String enName) {
        this.enName = enName;
        logFieldChange(0.7972393944006257, false);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        logPathChange(0.17874185145824373);
    }

    public void setId(@NonNull int id) {
        this.id = id;
        logFieldChange(0.4280067835158311, true);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        logFieldChange(0.5282841140173782, true);
    }

    public static float logFieldChange(double value, boolean changed) {
        return 0.909196F;
    }

    public static long logPathChange(double value) {
        return -267771439394625952L;
    }
}
