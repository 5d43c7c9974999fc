/*
 * Runs delayed Runnables on an Android Handler without letting the queued message hold the task
 * strongly. postDelayed wraps each task in a TaskNode and links it into a list behind a head node
 * that holds no task. The node keeps the task strongly, while only its WeakTaskRunnable, which
 * sees the task and the node weakly, goes to the handler. When the wrapper runs it unlinks its
 * node first, and removeCallbacks finds the node by identity so it can cancel the exact wrapper
 * that was posted.
 */
package ad.support;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自动防泄漏的定时器
 * 使用弱引用+自动双向链表移除，无需手动管理任务清理
 */
public class DelayedTaskScheduler {
    public final WeakCallbackHandler handler;
    @VisibleForTesting
    public final TaskNode taskList;
    /**
     * Every node is given this lock, so all list edits are serialized; because it is reentrant,
     * findAndRemove can call remove while already holding it.
     */
    public Lock lock = new ReentrantLock();  // 可重入锁

    // 定义任务节点类：包含runnable、wrapper、pre、next，并提供线程安全的插入/删除方法
    public static class TaskNode {
        public @NonNull final Runnable runnable;           // 原始任务
        public final @NonNull WeakTaskRunnable wrapper;    // 弱引用封装
        public @Nullable TaskNode pre;             // 前驱节点
        public @Nullable TaskNode next;            // 后继节点

        public @NonNull Lock lock;

        /**
         * 持有原始任务的强引用，并创建其弱引用封装
         */
        public TaskNode(@NonNull Lock lock, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock;
            // The wrapper points back to this node only weakly, so the list, not the posted
            // message, keeps the node and its task alive.
            this.wrapper = new WeakTaskRunnable(new WeakReference<Runnable>(r), new WeakReference<TaskNode>(this));
        }

        /**
         * 在链表中插入指定节点
         *
         * @param target 待插入的任务节点
         */
        public void insert(@NonNull TaskNode target) {
            // Links target directly after this node, so the newest entries sit nearest the head:
            // with head -> A, inserting B gives head -> B -> A.
            try {
                lock.lock();
                if (next != null) {
                    next.pre = target;
                }
                target.next = next;
                next = target;
                target.pre = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 从链表中删除指定任务
         * 查找并删除第一个匹配原始 Runnable 的节点
         *
         * @return 找到的任务节点，未找到返回 null
         */
        @Nullable
        public WeakTaskRunnable findAndRemove(Runnable task) {
            try {
                lock.lock();
                TaskNode node = this.next;
                while (node != null) {
                    // Matches by identity, not equals; if the same Runnable was posted twice, only
                    // the most recently posted node is found and removed.
                    if (node.runnable == task) {
                        return node.remove();
                    }
                    node = node.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }

        /**
         * 当前节点从链表移除，将前驱与后继相连
         *
         * @return 当前节点
         */
        public WeakTaskRunnable remove() {
            try {
                lock.lock();
                // Calling this again on an unlinked node is harmless: pre and next are already
                // null, so nothing changes and the wrapper is still returned.
                if (pre != null) {
                    pre.next = next;
                }
                if (next != null) {
                    next.pre = pre;
                }
                pre = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }
    }

    public DelayedTaskScheduler() {
        // The head node has no task and its wrapper is never posted, so the search starts at
        // head.next.
        taskList = new TaskNode(lock, null);  // 创建不带任务的头结点
        handler = new WeakCallbackHandler();
    }

    /**
     * 将弱引用类的任务添加到任务链表
     *
     * @param r 待包装的原始任务
     */
    public final WeakTaskRunnable wrapTask(@NonNull Runnable r) {
        if (r == null) throw new NullPointerException("Runnable can't be null");
        final TaskNode task = new TaskNode(lock, r);
        taskList.insert(task);
        return task.wrapper;
    }

    public final boolean postDelayed(Runnable action, long delayMillis) {
        // The handler queues the wrapper, not the caller's Runnable, so cancelling must go through
        // the list to find that wrapper.
        return handler.postDelayed(wrapTask(action), delayMillis);
    }

    public final void removeCallbacks(Runnable action) {
        WeakTaskRunnable found = taskList.findAndRemove(action);
        if (found != null) {
            handler.removeCallbacks(found);
        }
    }

    /**
     * 弱引用的包装类，适用于原始类已经被释放时的情况
     */
    public static class WeakTaskRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        /**
         * 初始化弱引用
         */
        public WeakTaskRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            final Runnable r = runnableRef.get();
            final TaskNode node = nodeRef.get();
            // 先移除节点，后执行任务
            if (node != null) {
                // Unlinking before running means a task that throws has still left the list, and a
                // task that reposts itself gets a fresh node.
                node.remove();
            }
            if (r != null) {
                r.run();
            }
        }
    }

    public static class WeakCallbackHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        /**
         * callbackRef is always null here, so handleMessage returns at once; posted Runnables are
         * run by Handler dispatch and never reach it. The no-argument constructor binds to the
         * Looper of the constructing thread.
         */
        public WeakCallbackHandler() {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }
}
