/*
 * Checks, under Robolectric, that tasks given to the TaskQueue singleton run in the order they
 * were queued, all on one thread that is not the caller's, and that a task queued after the queue
 * drains still runs. The second test uses reflection to swap the queue's private tasks list for
 * one whose first empty check queues a task from another thread. It then waits until that thread
 * blocks, so the task arrives just as the worker finds nothing left, and afterwards puts the
 * original list back.
 */
package com.alipay.deviceid.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    /**
     * Filled on the worker thread and read only after the latch await, which orders those writes
     * before the reads.
     */
    private final List<String> ran = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    /**
     * Queues one task per name and returns a latch counting names.length, so the caller can wait
     * until every one of them has run.
     */
    private CountDownLatch queue(String... names) {
        CountDownLatch done = new CountDownLatch(names.length);
        for (String name : names) {
            TaskQueue.getInstance().execute(() -> {
                ran.add(name);
                threads.add(Thread.currentThread());
                done.countDown();
            });
        }
        return done;
    }

    @Test
    public void runsTasksInOrderOnOneWorkerAndStartsAgainAfterDraining() throws Exception {
        assertTrue(queue("a", "b", "c").await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c"), ran);
        Thread worker = threads.get(0);
        assertEquals(Arrays.asList(worker, worker, worker), threads);
        assertNotSame(Thread.currentThread(), worker);

        // Gives the worker up to 5 s to finish before "d" is queued; join does not fail if the
        // thread is still alive.
        worker.join(5000);
        assertTrue(queue("d").await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c", "d"), ran);
    }

    @Test
    public void startsAWorkerForATaskQueuedAsTheLastWorkerFindsTheQueueEmpty() throws Exception {
        CountDownLatch late = new CountDownLatch(1);
        // Queues the late task from another thread at the moment the worker sees its queue empty.
        LinkedList<Runnable> pausing = new LinkedList<Runnable>() {
            boolean queued;

            @Override
            public boolean isEmpty() {
                boolean empty = super.isEmpty();
                // The queued flag makes this fire only on the first empty check; later checks
                // answer normally.
                if (empty && !queued) {
                    queued = true;
                    Thread other = new Thread(() -> TaskQueue.getInstance().execute(late::countDown));
                    other.start();
                    // Spins until the submitting thread is blocked on a monitor or has already
                    // finished, so its submission is under way before the worker acts on the empty
                    // answer.
                    while (other.isAlive() && other.getState() != Thread.State.BLOCKED) {
                        Thread.yield();
                    }
                }
                return empty;
            }
        };
        Field tasks = TaskQueue.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        // Kept so the finally block can restore it for later tests on the same singleton.
        Object given = tasks.get(TaskQueue.getInstance());
        tasks.set(TaskQueue.getInstance(), pausing);
        try {
            assertTrue(queue("a").await(5, TimeUnit.SECONDS));
            assertTrue(late.await(5, TimeUnit.SECONDS));
        } finally {
            tasks.set(TaskQueue.getInstance(), given);
        }
    }
}
