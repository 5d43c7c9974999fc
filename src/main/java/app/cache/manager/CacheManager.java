/*
 * Holds the app-wide state shared by the scan, clean and memory-estimate features: the last scan's
 * result paths, an estimated junk size and a memory-use percentage. Scans and cleans run on one
 * lazily built thread pool that getExecutor creates on first use. startScan cancels any scan still
 * tracked in scanFuture before it submits a new CacheScanTask, and that task writes its results
 * back through setCachePaths. speedUp must run before getJunkSize or getMemoryPercent return
 * anything other than their defaults.
 */
package app.cache.manager;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.scan.AppScanTask;
import app.cache.scan.AppScannerFactory;
import app.cache.task.CacheScanTask;
import app.cache.task.CleanListener;
import app.cache.task.CleanTask;
import app.cache.task.ScanListener;

import vip.qqf.clean_lib.database.CachePath;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class CacheManager {
    public List<CachePath> cachePaths = new ArrayList<CachePath>();
    public long lastSpeedUpTime = 0L;
    public long junkSize;
    public int memoryPercent;
    public ExecutorService executor;

    /**
     * The shared instance is created eagerly, but the constructor is public, so code that calls it
     * directly gets separate state.
     */
    public static CacheManager instance = new CacheManager();
    public CacheManager(){
    }

    public static CacheManager getInstance(){
        return instance;
    }

    // 确保只创建一个实例
    public synchronized ExecutorService getExecutor(){
        if (executor == null){
            // With zero core threads and a SynchronousQueue, each task is handed to an idle thread
            // or a new one, so the thread count is unbounded; threads idle for 60 seconds end.
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), createThreadFactory());
        }
        return executor;
    }

    public static ThreadFactory createThreadFactory(){
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "Task Dispatcher");
                // Non-daemon threads keep the JVM alive while a scan or clean is still running.
                thread.setDaemon(false);
                return thread;
            }
        };
    }

    public List<CachePath> getCachePaths() {
        return cachePaths;
    }

    public void setCachePaths(List<CachePath> cachePaths){
        this.cachePaths = cachePaths;
    }

    public void startScan(Context context, ScanListener listener){
        // cancel(true) interrupts the running scan thread, and CacheScanTask checks the interrupt
        // flag between paths and between files.
        if (scanFuture != null && !scanFuture.isCancelled()){
            scanFuture.cancel(true);
        }
        // This clears the list in place, which may be the list a previous scan stored through
        // setCachePaths.
        cachePaths.clear();
        CacheScanTask task = new CacheScanTask(context, listener);
        scanFuture = getExecutor().submit(task);
    }

    public Future scanFuture;

    public void cancelScan(){
        if (scanFuture != null && !scanFuture.isCancelled()){
            scanFuture.cancel(true);
        }
    }

    /**
     * Each call runs its own CleanTask without waiting for or cancelling an earlier one.
     */
    public void cleanPaths(List<CachePath> clearPaths, CleanListener listener){
        CleanTask task = new CleanTask(clearPaths, listener);
        getExecutor().execute(task);
    }

    public void setJunkSize(long junkSize) {
        this.junkSize = junkSize;
    }

    public long getJunkSize() {
        return junkSize;
    }

    public int getMemoryPercent() {
        return memoryPercent;
    }

    public ActivityManager.MemoryInfo getMemoryInfo(Context context){
        // With no context, the returned MemoryInfo holds only default field values.
        if (context == null) {
            return new ActivityManager.MemoryInfo();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(outInfo);
        }
        return outInfo;
    }

    public void setLastSpeedUpTime(long lastSpeedUpTime) {
        this.lastSpeedUpTime = lastSpeedUpTime;
    }

    public long getLastSpeedUpTime() {
        return lastSpeedUpTime;
    }

    /**
     * Example: with total 4000 MB and available 1000 MB, memPerc is 75 and freePerc is 25; with
     * randomFactor 60, junk = 25/60 × 0.75 × 25 × 4000 MB / 100 ≈ 312.5 MB. A recent speed-up cuts
     * this to about 15.6 MB. Available memory then drops to 687.5 MB, so memoryPercent becomes 82.
     */
    public void speedUp(Context context){
        ActivityManager.MemoryInfo memoryInfo = CacheManager.getInstance().getMemoryInfo(context);
        long coolDown = 12 * 60 * 60 * 1000L;
        // This local shadows the field and holds a cutoff twelve hours before now; the field is
        // not read here.
        long lastSpeedUpTime = System.currentTimeMillis() - coolDown;
        long tatolMem = memoryInfo.totalMem;
        long availMem = memoryInfo.availMem;
        int memPerc = (int) ((tatolMem - availMem) * 100 / tatolMem);
        // randomFactor is in the range 50 to 69, so the estimate changes from call to call.
        int randomFactor = new Random().nextInt(20) + 50;
        float freePerc = 100 - memPerc;
        long junk = (long) (freePerc * 1.0f / randomFactor
                * (memPerc * 1.0f / 100f)
                * freePerc * memoryInfo.totalMem / 100f);
        boolean ignoreAdPlacementRule = QfqPreferencesUtil.getBoolean(context, "IGNORE_AD_RULE", false);
        long lastTimeCool = QfqPreferencesUtil.getLong(context, "LAST_SPEED_UP", 0L);
        // The cut applies when the stored LAST_SPEED_UP time is at or after the cutoff, meaning
        // within the last twelve hours. This method does not write that preference.
        if (!ignoreAdPlacementRule && (lastTimeCool >= lastSpeedUpTime)) {
            junk = (long) (junk * 0.05f);
        }
        setJunkSize(junk);
        memoryInfo.availMem = memoryInfo.availMem - junk;
        memoryPercent = (int) ((memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem);
    }

    public void executeTask(Context context, AppScanTask.AppScanListener listener){
        // The factory may return null, and in that case nothing is submitted.
        AppScanTask task = AppScannerFactory.create(context, listener);
        if (task!=null)
            getExecutor().execute(task);
    }
}
