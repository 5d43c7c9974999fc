/*
 * Callbacks for a scan: percent progress, running size per package, and the final total.
 */
package app.cache.task;

public interface ScanListener {
    public void onScanProgress(int progress, String filePath, long total);

    public void onScanPackage(String packageName, long total,boolean finished);

    public void onScanFinish(long totalSize);
}
