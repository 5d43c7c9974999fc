/*
 * Deletes the files under each given path and reports the progress to a CleanListener. Before
 * deleting anything it sends the sum of the stored cache sizes. It then reports each file's length
 * just before that file is deleted, and calls finish once all paths have been handled.
 */
package app.cache.task;

import java.io.File;
import java.util.List;

import vip.qqf.clean_lib.database.CachePath;

public class CleanTask implements Runnable{
    public List<CachePath> paths;
    public CleanListener listener;

    public CleanTask(List<CachePath> paths, CleanListener listener){
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (paths == null) {
            return;
        }
        if (listener != null) {
            // The total is only computed when a listener exists, and it uses the sizes stored at
            // scan time, not current file sizes.
            long totalSize = 0L;
            for (CachePath path : paths) {
                totalSize = totalSize + path.getCacheSize();
            }
            listener.onPreClean(totalSize);
        }
        for (CachePath path : paths) {
            deleteRecursively(new File(path.getFilePath()));
        }
        if (listener != null) {
            listener.onCleanFinish();
        }
    }

    public final void deleteRecursively(File file) {
        long totalSizeOfFilesDeleted = 0;
        if (file == null || !file.exists()) {
            return;
        }
        /**
         判断文件是否是目录，如果不是则直接删除；如果是则递归删除其内容，
         只有空目录本身才会被删除
        **/
        if (!file.isDirectory()){
            //如果不等于null 就进行回调文件大小
            if (listener != null) {
                // The length is read before delete, so the size is reported whether or not the
                // delete succeeds.
                totalSizeOfFilesDeleted = file.length();
                listener.onClean(totalSizeOfFilesDeleted);
            }
            file.delete();
        }else {
            File[] files = file.listFiles();
            // 若不存在子目录 当前目录也直接删除
            if (files == null || files.length <= 0){
                file.delete();
                return;
            }
            // recursively delete files
            for (File childFile : files) {
                deleteRecursively(childFile);
            }
        }
    }
}
