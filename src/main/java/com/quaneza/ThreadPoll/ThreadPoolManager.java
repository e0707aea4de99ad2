/*
 * Process-wide fixed pool, created eagerly, with one thread per processor and at least two.
 */
package com.quaneza.ThreadPoll;

import com.aliyun.demo.crop.ThreadPoll.RunnableWithPriority;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The shared worker pool; waiting tasks run highest priority first. */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core and maximum size are equal, so the zero keep-alive has no effect. The comparator
        // puts b before a, giving descending priority. Each queued task is cast, which addTask's
        // parameter type allows.
        executor = new ThreadPoolExecutor(threads, threads, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(11,
                (a, b) -> ((RunnableWithPriority) b).getPriority().compareTo(((RunnableWithPriority) a).getPriority())));
    }

    public static ThreadPoolManager getInstance() { return INSTANCE; }

    /**
     * Until all threads exist, a task starts at once on a new thread, so priority only orders
     * tasks waiting in the unbounded queue.
     */
    public void addTask(RunnableWithPriority task) { executor.execute(task); }

    /** Drops the tasks that have not started. */
    public void removeAllTask() { executor.getQueue().clear(); }
}
