package clean.process.kill.callback;

/** Told when a queued kill job has stopped a process. */
public interface KillCallback {
    void onProcessKilled(String procName);
}
