/*
 * Builds a map from package name to cache paths, then walks that map to size each path, reporting
 * progress through a ScanListener. Without storage permission it makes up sizes for up to ten
 * random non-system apps and does not measure anything. With permission it uses paths from the
 * bundled path database, plus one extra path per package if that path exists on external storage,
 * and sums file sizes on disk. run calls collectApps before reportProgress; reportProgress relies
 * on pathCount and pathsByPackage that collectApps has filled in. Paths with a positive size are
 * stored in CacheManager when the walk ends.
 */
package app.cache.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.cache.manager.CacheManager;
import app.util.FileUtil;

import vip.qqf.clean_lib.database.CachePath;
import vip.qqf.clean_lib.database.PathDatabase;

public class CacheScanTask implements Runnable {
    public Random random;
    public Context context;
    public int pathCount;
    /**
     * This starts as true, and collectApps replaces it before reportProgress reads it.
     */
    public boolean noStoragePermission = true;
    public Map<String,List<CachePath>> pathsByPackage = new HashMap<String, List<CachePath>>();
    public ScanListener listener;

    public CacheScanTask(Context context,ScanListener listener){
        // Only the application context is kept, so the task does not hold an Activity alive while
        // it runs on a pool thread.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    // 收集
    public final void collectApps() {
        try{
            // A failed copy is only printed, and the scan goes on, so the database lookup below
            // may find no paths.
            copyDatabaseFromAssets(context);
        }catch (IOException t){
            t.printStackTrace();
        }
        // 判断是否获得Android 读存储卡权限
        boolean needDetectCache = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        // Below Android M the permission check is skipped, and the scan always takes the measured
        // branch.
        noStoragePermission  =  needDetectCache;

        List<ApplicationInfo> appList = context.getPackageManager()
        .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        // 如果没有获得Android 读存储卡权限 假数据
        if (needDetectCache) {
            this.random = new Random();
            if (appList.size() > 0) {

                // The walk starts at a random app and wraps around with modulo, so each scan can
                // pick a different set of apps.
                int index = random.nextInt(appList.size());
                int maxSize = 10;
                // The loop stops after ten packages or after one pass over the list, whichever
                // comes first.
                for (int i = 0; this.pathsByPackage.size() < maxSize && i < appList.size(); i++) {
                    ApplicationInfo info = appList.get((index + i) % appList.size());
                    if (this.context.getPackageName().equals(info.packageName)) {
                        continue;
                    }
                    if (isSystemApp(info.flags)) {
                        continue;
                    }
                    int value = this.random.nextInt(20 + 1);
                    // The made-up size shrinks with each package added: the first gets 180 to 200
                    // MB (9 × 20 plus 0 to 20), and the tenth gets 0 to 20 MB.
                    int size = (9 - this.pathsByPackage.size()) * 20 + value;
                    // The largest value, 200 × 1024 × 1024 = 209,715,200, still fits in an int.
                    CachePath path = new CachePath(info.packageName, size * 1024 * 1024);
                    this.addPath(this.pathsByPackage, path);
                }
            }
        } else {
            // 拥有读存储卡权限
            for (ApplicationInfo info : appList) {
                if (this.context.getPackageName().equals(info.packageName)) {
                    continue;
                }
                List<CachePath> pathList
                        = PathDatabase.getInstance(this.context)
                        .cachePathDao().getAllPathByPackage(info.packageName);
                if (pathList != null && !pathList.isEmpty()) {
                    // Stored with put and counted in pathCount here, but not checked for
                    // duplicates. The addPath below appends to this same list.
                    this.pathsByPackage.put(info.packageName, pathList);
                    this.pathCount += pathList.size();
                }
                CachePath wechatPath = new CachePath(info.packageName);
                // The path the CachePath already holds is treated as relative and prefixed with
                // the external storage root before the existence check.
                wechatPath.setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + wechatPath.getFilePath());
                if (FileUtil.fileExists(wechatPath.getFilePath())) {
                    this.addPath(this.pathsByPackage, wechatPath);
                }
            }
        }
    }

    public final boolean isSystemApp(int flags) {
        // FLAG_SYSTEM is bit value 1 and FLAG_UPDATED_SYSTEM_APP is bit value 128, so each
        // comparison is true exactly when that flag is set.
        return ((flags & ApplicationInfo.FLAG_SYSTEM) == 1 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 128);
    }

    public final void addPath(Map<String,List<CachePath>> map, CachePath cachePath){
        if (cachePath == null) return;

        // A path whose file path is already listed for its package is dropped, so pathCount counts
        // only new entries.
        List<CachePath> cachePaths = map.get(cachePath.getPackageName());

        if (cachePaths == null) {
            cachePaths = new ArrayList<>();
        }

        if (!cachePaths.isEmpty()) {
            for (CachePath path : cachePaths) {
                if (cachePath.getFilePath().equals(path.getFilePath())) {
                    return;
                }
            }
        }

        cachePaths.add(cachePath);
        map.put(cachePath.getPackageName(), cachePaths);
        this.pathCount++;
    }

    public final void reportProgress(){
        long total = 0;
        ArrayList<CachePath> paths = new ArrayList<>();
        int progress = 0;

        // progress counts every path visited across all packages, so the percentage is measured
        // against pathCount from collectApps.
        for (Map.Entry<String, List<CachePath>> entry : pathsByPackage.entrySet()) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            String packageName = entry.getKey();
            List<CachePath> pathList = pathsByPackage.get(packageName);
            if (pathList == null || pathList.isEmpty()) continue;

            long packageSize = 0;
            String filePathTemp = "";

            for (CachePath path : pathList) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                progress++;
                // 没有权限时直接使用假数据
                if (noStoragePermission) {
                    filePathTemp = path.getFilePath();
                    long size = packageSize + path.getCacheSize();
                    if (listener != null) {
                        listener.onScanPackage(packageName, size,false);
                    }
                } else {
                    File file = new File(path.getFilePath());
                    // packageSize is passed as the base, so computeSize's callbacks report the
                    // package total so far while it recurses.
                    path.setCacheSize(computeSize(packageName,file,packageSize));
                    filePathTemp = file.getAbsolutePath();
                }
                long cacheSize = path.getCacheSize();
                // Only paths with a positive size go into the result list that the clean step
                // later uses.
                if (cacheSize > 0) {
                    paths.add(path);
                }
                packageSize += cacheSize;
                // 总共的大小
                total += cacheSize;

                if (listener != null) {
                    // Example: with pathCount 8, the third path reports 100 × 3 / 8 = 37 percent.
                    listener.onScanProgress(pathCount == 0 ? 0 : 100 * progress / pathCount,filePathTemp, total);
                }
            }
            // 一个包扫描结束
            if (listener != null) {
                listener.onScanPackage(packageName,packageSize,true);
            }
        }

        // This also runs after an interrupt, so a cancelled scan stores partial results and still
        // reports onScanFinish.
        CacheManager.getInstance().setCachePaths(paths);
        if (listener != null) {
            listener.onScanFinish(total);
        }

    }

    @Override
    public void run() {
        collectApps();
        reportProgress();
    }

    /**
     * The asset is copied only when the database file is missing, so an existing copy is never
     * replaced.
     */
    public final void copyDatabaseFromAssets(Context context) throws IOException {
        // 获取应用程序的数据库文件
        File dbFile = context.getDatabasePath("filepath.db");
        // 如果应用程序的数据库文件不存在，则从assets文件夹中复制数据库文件到应用程序的数据库文件路径下
        if (!dbFile.exists()) {
            File dbFolder = dbFile.getParentFile();
            // If the database folder cannot be created, the copy is skipped without an error.
            if (!dbFolder.exists() && !dbFolder.mkdirs()) {
                return;
            }
            InputStream is = context.getAssets().open("filepath.db");
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = new FileOutputStream(dbFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[2048];
            int count;
            while ((count = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            // 关闭流
            bos.flush();
            bis.close();
            bos.close();
        }
    }

    /**
     * A plain file returns its length, and a missing path or an unlistable directory returns 0. A
     * directory returns the sum of its children. preSize is only added to the sizes sent to the
     * listener, never to the return value.
     */
    public long computeSize(String packageName, File file,long preSize) {
        long totalSizeOfFilesDeleted = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        // 判断文件是否是目录
        if (!file.isDirectory()) {
            return file.length();
        }
        String label = "path:" + file.getAbsolutePath();
        File[] files = file.listFiles();
        if (files == null) return 0;
        // recursively sum file sizes
        for (File childFile : files) {
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            // The child's base is the package total so far plus what this directory has summed, so
            // each callback shows one growing package total.
            totalSizeOfFilesDeleted += computeSize(packageName,childFile,preSize + totalSizeOfFilesDeleted);
            if (listener != null) {
                listener.onScanPackage(packageName, preSize + totalSizeOfFilesDeleted,false);
            }
        }
        return totalSizeOfFilesDeleted;
    }
}
