/*
 * Stores string values as files in the public Downloads directory, with the key as the file name.
 * writeFile overwrites the file, creating the directory if needed, but only when the SDK context
 * from AdSdkManager holds write-storage permission. readFile returns the file's text. Both use the
 * platform default charset, so a value round-trips when both run on the same device.
 */
package ad.video.core;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.config.AdSdkManager;

public class DownloadFileStore {
    /**
     * The context argument is not kept; both methods resolve the Downloads directory on every
     * call.
     */
    public DownloadFileStore(Context context) {

    }

    public String readFile(String key) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), key);
        // A missing file gives null, while an existing empty file gives an empty string.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            // Read errors are only printed, so whatever bytes were read before the failure are
            // returned as the value.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new String(baos.toByteArray());
    }

    public boolean writeFile(String key, String data) {
        if (!PermissionUtil.hasWriteStoragePermission(AdSdkManager.getInstance().getContext())) {
            return false;
        }
        boolean result = false;
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            // mkdirs runs only when the Downloads path does not exist, and its result is not
            // checked. A failure there shows up as FileNotFoundException when the file is opened.
            if (!file.exists()) {
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
            }
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), key);
            fos = new FileOutputStream(file);
            fos.write(data.getBytes());
            // true means every byte was written; an error while closing afterwards does not change
            // it.
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
