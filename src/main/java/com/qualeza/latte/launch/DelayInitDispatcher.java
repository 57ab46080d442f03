/*
 * Queues startup tasks in the order they are added and runs one of them on each idle pass of the
 * looper belonging to the thread that calls start.
 */
package com.qualeza.latte.launch;

import android.os.Looper;
import android.os.MessageQueue;

import com.qualeza.latte.launch.task.Task;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 延迟初始化：主线程空闲时每次执行一个任务，不占用首屏时间
 */
public class DelayInitDispatcher {

    private final Queue<Task> mDelayTasks = new LinkedList<>();

    private final MessageQueue.IdleHandler mIdleHandler = () -> {
        if (!mDelayTasks.isEmpty()) {
            mDelayTasks.poll().run();
        }
        // Returning false once the queue is empty unregisters the handler, so tasks added after
        // that wait for another start() call.
        return !mDelayTasks.isEmpty();
    };

    public DelayInitDispatcher addTask(Task task) {
        mDelayTasks.add(task);
        return this;
    }

    public void start() {
        Looper.myQueue().addIdleHandler(mIdleHandler);
    }
}
