package app.cache.task;

/**
 * Callbacks for a clean: the expected total, each file's size, then finish.
 */
public interface CleanListener {
    public void onPreClean(long totalSize);

    public void onClean(long size);

    public void onCleanFinish();
}
