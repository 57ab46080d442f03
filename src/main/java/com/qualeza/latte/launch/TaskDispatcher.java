/*
 * Runs the tasks given to addTask. Main-thread tasks run inline and in order on the thread calling
 * start. The rest run in parallel on a pool with one thread per task, and start then blocks until
 * those finish or 10 seconds pass. init must run before any Task is built, because Task reads the
 * Context at that moment.
 */
package com.qualeza.latte.launch;

import android.content.Context;
import android.util.Log;

import com.qualeza.latte.launch.task.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 启动器：主线程任务先按添加顺序在当前线程执行，其余任务随后并行在线程池执行；
 * start() 等全部任务结束（最多 WAIT_TIME 毫秒）后返回
 */
public class TaskDispatcher {

    private static final long WAIT_TIME = 10000;
    private static Context sContext;
    private final List<Task> mTasks = new ArrayList<>();

    private TaskDispatcher() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        mTasks.add(task);
        return this;
    }

    public void start() {
        final List<Task> background = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.runOnMainThread()) {
                // An exception thrown here escapes start and skips every later task, including the
                // background ones.
                task.run();
            } else {
                background.add(task);
            }
        }
        final CountDownLatch latch = new CountDownLatch(background.size());
        // newFixedThreadPool rejects a size of zero, so an empty background list still gets one
        // thread.
        final ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, background.size()));
        for (Task task : background) {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    Log.e("TaskDispatcher", task.getClass().getSimpleName() + " failed", e);
                } finally {
                    // Counting down in finally means a task that throws does not keep start
                    // waiting for the full timeout.
                    latch.countDown();
                }
            });
        }
        executor.shutdown();
        try {
            // Returns at the timeout even if tasks are still running. shutdown lets them finish
            // but accepts no new work.
            latch.await(WAIT_TIME, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
