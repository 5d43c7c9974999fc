/*
 * Wraps one lazily created JobManager for the kill jobs. It is built from the application context,
 * so the singleton holds no activity. A job passed to add must be both a Job and a QueueTask. It
 * goes into an in-memory queue, and at most one consumer thread runs jobs, so kills never overlap.
 */
package clean.process.kill.queue;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.JobQueue;
import com.birbit.android.jobqueue.QueueFactory;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.inMemoryQueue.SimpleInMemoryPriorityQueue;

/** The queue that runs the process-kill jobs ({@code vipc.tool.clean.task.JqTask}) one after another. */
public class TaskQueue {
    /** A job of this queue. */
    public interface QueueTask {
        String getDesc();
    }

    private static TaskQueue instance;
    private final JobManager jobManager;

    private TaskQueue(Context context) {
        // minConsumerCount 0 lets the consumer thread end when the queue is idle, and
        // maxConsumerCount 1 runs jobs one at a time.
        jobManager = new JobManager(new Configuration.Builder(context.getApplicationContext())
                .id("clean_kill_queue").minConsumerCount(0).maxConsumerCount(1)
                .queueFactory(new MemoryQueueFactory()).build());
    }

    /** Kill jobs live only as long as the process, so both queues are kept in memory. */
    private static class MemoryQueueFactory implements QueueFactory {
        @Override
        public JobQueue createPersistentQueue(Configuration configuration, long sessionId) {
            // Even jobs marked persistent are held in memory, so no queued kill survives a process
            // restart.
            return new SimpleInMemoryPriorityQueue(configuration, sessionId);
        }

        @Override
        public JobQueue createNonPersistent(Configuration configuration, long sessionId) {
            return new SimpleInMemoryPriorityQueue(configuration, sessionId);
        }
    }

    /**
     * synchronized keeps two threads from building two JobManagers. The context of the first call
     * is the one used.
     */
    public static synchronized TaskQueue getInstance(Context context) {
        if (instance == null) {
            instance = new TaskQueue(context);
        }
        return instance;
    }

    public <T extends Job & QueueTask> void add(T task) {
        // Returns at once; the JobManager queues the job on its own thread.
        jobManager.addJobInBackground(task);
    }
}
