/*
 * Downloads APKs in a started service on a single worker thread, so requests run one after
 * another. startDownload puts a QfqDownloadModel into the service intent. onStartCommand queues
 * download, which streams the URL into downloadDir and sends local broadcasts for start, progress,
 * done or failure. A saved file then goes to install, which starts the intent built by
 * installIntent. Each job calls stopSelf with its own start id, so the service stops only after
 * the newest request has been handled.
 */
package app.client.sdk.tool.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.client.sdk.tool.model.deliver.QfqDownloadModel;

/**
 * Downloads an APK into the app's download folder, one at a time, and tells the open pages how it
 * goes through the local broadcast {@link #ACTION_DOWNLOAD} (extras url, status, progress, path).
 * A finished download is handed to the package installer.
 */
public class QfqDownloadApkService extends Service {
    /**
     * Every job broadcasts on this one action, and the "url" extra is what tells downloads apart.
     */
    public static final String ACTION_DOWNLOAD = "qufenqian.sdk.ad:action_download_broad_cast";
    public static final String EXTRA_MODEL = "ext_download_model";
    /**
     * These are the values of the "status" extra. "progress" runs from 0 to 100 with
     * STATUS_PROGRESS and is 100 with STATUS_DONE; "path" is set only with STATUS_DONE.
     */
    public static final int STATUS_START = 1;
    public static final int STATUS_PROGRESS = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;

    /**
     * Having one thread means a second request waits until the first download and its install call
     * have finished.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void startDownload(Activity activity, QfqDownloadModel model) {
        // An invalid request is dropped silently: no service start and no broadcast.
        if (activity == null || model == null || TextUtils.isEmpty(model.url)) {
            return;
        }
        Intent intent = new Intent(activity, QfqDownloadApkService.class);
        intent.putExtra(EXTRA_MODEL, model);
        activity.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request without a model is skipped.
        final QfqDownloadModel model = intent == null ? null : (QfqDownloadModel) intent.getSerializableExtra(EXTRA_MODEL);
        if (model != null) {
            worker.execute(() -> {
                File file = download(this, model);
                if (file != null) {
                    install(file);
                }
                // stopSelf(startId) stops the service only if no newer start request has arrived,
                // so downloads still queued keep running.
                stopSelf(startId);
            });
        }
        // If the process is killed, the system does not restart unfinished downloads.
        return START_NOT_STICKY;
    }

    /** The app's download folder: each APK is saved there, and found there again to be installed. */
    public static File downloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal storage when external storage is unavailable.
        return dir == null ? context.getFilesDir() : dir;
    }

    static File download(Context context, QfqDownloadModel model) {
        File dir = downloadDir(context);
        // Without a file name, the URL's hash code names the file, so the same URL maps to one
        // file, for example "-12345.apk" for a negative hash.
        String name = TextUtils.isEmpty(model.fileName) ? String.valueOf(model.url.hashCode()) : model.fileName;
        File file = new File(dir, name + ".apk");
        notify(context, model, STATUS_START, 0, null);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(model.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // This is -1 when the server sends no length; progress then reports 0 until the file
            // is done.
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // The arithmetic is done in long, so large files don't overflow. For example,
                    // 4,096,000 of 8,192,000 bytes gives 50.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Broadcasting only when the whole percent changes limits a file to about a
                    // hundred progress broadcasts instead of one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notify(context, model, STATUS_PROGRESS, percent, null);
                    }
                }
            }
            notify(context, model, STATUS_DONE, 100, file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            // The partial file is removed, so a broken APK is not left in the download folder.
            file.delete();
            notify(context, model, STATUS_FAILED, 0, null);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void notify(Context context, QfqDownloadModel model, int status, int progress, String path) {
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtra("url", model.url);
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        intent.putExtra("path", path);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void install(File apk) {
        try {
            // Starting an activity from a service relies on the FLAG_ACTIVITY_NEW_TASK that
            // installIntent adds. Failures such as a missing installer are swallowed.
            startActivity(installIntent(this, apk));
        } catch (Exception ignored) {
        }
    }

    /** The package installer's intent for an APK of the download folder. */
    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // from Android 7 on, the installer gets the file through the app's file provider
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdown lets jobs already queued finish but accepts no new ones.
        worker.shutdown();
        super.onDestroy();
    }
}
