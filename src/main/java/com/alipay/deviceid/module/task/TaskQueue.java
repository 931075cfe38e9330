/*
 * Runs submitted Runnables one at a time, in the order given, on one background thread shared
 * through the static instance. execute appends under the queue's lock and starts a worker only
 * when none exists. The worker takes tasks under the same lock and clears the worker field when
 * the list is empty, so a later execute starts a fresh thread.
 */
package com.alipay.deviceid.module.task;

import android.os.Process;

import java.util.LinkedList;

public final class TaskQueue {
    private static TaskQueue instance = new TaskQueue();

    public static TaskQueue getInstance() {
        return instance;
    }

    private Thread worker = null;

    private LinkedList<Runnable> tasks = new LinkedList<Runnable>();

    /**
     * Synchronized with the worker's empty check, so a task added just as the worker finishes is
     * either taken by it or starts a new thread.
     */
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        if (worker == null) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                        while (true) {
                            Runnable runnable;
                            synchronized (TaskQueue.this) {
                                if (tasks.isEmpty()) {
                                    // 全部都退出
                                    worker = null;
                                    return;
                                }
                                runnable = tasks.pollFirst();
                            }
                            try {
                                runnable.run();
                            } catch (Exception e) {
                                // 确保不挂掉
                            }
                        }
                    } catch (Exception e) {
                        // 确保不挂掉
                    } finally {
                        synchronized (TaskQueue.this) {
                            // Clears the field only if it still points at this thread, so a newer
                            // worker started after this one left its loop is kept.
                            if (worker == Thread.currentThread()) {
                                worker = null;
                            }
                        }
                    }
                }
            });
            worker.start();
        }
    }
}
