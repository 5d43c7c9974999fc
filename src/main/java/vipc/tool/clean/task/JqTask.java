/*
 * Job for the job-queue library that asks the system to kill one named background process and then
 * tells a KillCallback which process it was. The constructor gives the job priority 1 and a 10 ms
 * delay. onRun calls ActivityManager.killBackgroundProcesses and then notifies the callback if it
 * is still reachable.
 */
package vipc.tool.clean.task;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.lang.ref.WeakReference;

import clean.process.kill.callback.KillCallback;
import clean.process.kill.queue.TaskQueue;

public class JqTask extends Job implements TaskQueue.QueueTask {

    /**
     * Held weakly so a queued job does not keep the listener alive; stays null when no callback is
     * given.
     */
    private WeakReference<KillCallback> callback;
    private Context mContext;
    private String procName;

    /**
     * 创建一个 JqTask 对象
     *
     * @param procName 需要关闭的进程名
     * @param context  上下文
     * @param callback 回调
     */
    public JqTask(String procName, Context context, KillCallback callback) {
        // Priority 1; the queue will not run the job until at least 10 ms after it is added.
        super(new Params(1).delayInMs(10L));
        this.procName = procName;
        this.mContext = context;
        if (callback != null) {
            this.callback = new WeakReference<>(callback);
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only affects processes the system treats as background, and needs the
        // KILL_BACKGROUND_PROCESSES permission.
        activityManager.killBackgroundProcesses(procName);

        // Skips notification if no callback was given or it has already been garbage-collected.
        if (callback != null && callback.get() != null) {
            callback.get().onProcessKilled(procName);
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    public String getDesc() {
        return "qfq queue task";
    }

}
