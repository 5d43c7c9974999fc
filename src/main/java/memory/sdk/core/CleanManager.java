package memory.sdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.clean.model.AppMemoryInfo;
import app.cache.manager.CacheManager;
import app.cache.scan.AppScanTask;
import app.cache.scan.AppScannerFactory;
import clean.process.kill.callback.KillCallback;
import clean.process.kill.queue.TaskQueue;
import memory.engine.core.listener.MemoryListener;
import permission.request.core.PermissionRequester;
import vipc.tool.clean.task.JqTask;

/**
 * The memory engine: total and available RAM in MB, and a clean pass that finds the running apps with the
 * scanners of {@link AppScannerFactory} and stops each through the kill queue ({@link JqTask}); listeners
 * hear the result when the last job is done.
 */
public class CleanManager {
    private static final CleanManager INSTANCE = new CleanManager();
    private static final String TAG = "clean";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CleanManager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return Utils.getApp();
    }

    private ActivityManager.MemoryInfo memoryInfo() {
        return CacheManager.getInstance().getMemoryInfo(context());
    }

    public int getTotalMemory() {
        return (int) (memoryInfo().totalMem / (1024 * 1024));
    }

    public int getAvailableMemory() {
        return (int) (memoryInfo().availMem / (1024 * 1024));
    }

    public int getTotalMem() {
        return getTotalMemory();
    }

    public int getAvailMem() {
        return getAvailableMemory();
    }

    public int getTotal() {
        return getTotalMemory();
    }

    public int getUsed() {
        return getTotalMemory() - getAvailableMemory();
    }

    /** Asks for the usage access the scanners need to see other apps (request code for onActivityResult). */
    public void requestPermission(Activity activity, int requestCode) {
        PermissionRequester.getInstance().requestPermission(activity, requestCode);
    }

    /** Runs a clean pass and then tells the available memory. */
    public void addListener(MemoryStats.Listener listener) {
        clean(() -> listener.onMemoryInfo(TAG, getAvailableMemory()));
    }

    /** Runs a clean pass and then tells the memory it freed. */
    public void addListener(MemoryListener listener) {
        listener.onStart(TAG);
        int before = getAvailableMemory();
        clean(() -> listener.onFinished(TAG, Math.max(0, getAvailableMemory() - before)));
    }

    private void clean(Runnable onDone) {
        Context context = context();
        CacheManager.getInstance().getExecutor().execute(() -> {
            AppScanTask scanner = AppScannerFactory.create(context, null);
            List<String> packages = new ArrayList<>();
            if (scanner != null) {
                scanner.scanApps();
                for (AppMemoryInfo info : scanner.appList) {
                    if (!info.isSystem && !packages.contains(info.packageName)) {
                        packages.add(info.packageName);
                    }
                }
            }
            if (packages.isEmpty()) {
                mainHandler.post(onDone);
                return;
            }
            AtomicInteger left = new AtomicInteger(packages.size());
            KillCallback[] self = new KillCallback[1];
            KillCallback callback = procName -> {
                if (left.decrementAndGet() == 0) {
                    synchronized (callbacks) {
                        callbacks.remove(self[0]);
                    }
                    mainHandler.post(onDone);
                }
            };
            self[0] = callback;
            synchronized (callbacks) {
                callbacks.add(callback);
            }
            for (String pkg : packages) {
                TaskQueue.getInstance(context).add(new JqTask(pkg, context, callback));
            }
        });
    }

    // JqTask keeps its callback weakly; the pass keeps it here.
    private final List<KillCallback> callbacks = new ArrayList<>();
}
