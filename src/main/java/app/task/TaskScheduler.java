package app.task;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the running tasks (the EMV kernel, its card transactions and NFC sessions), each run on a
 * thread of its own. {@link #tasks} is guarded by {@link #lock}.
 */
public class TaskScheduler {
    public final ArrayList<Task2> tasks = new ArrayList<>();
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Source of task ids; {@code nextId} is the same counter.
     */
    public final AtomicInteger taskCounter = new AtomicInteger();
    public final AtomicInteger nextId = taskCounter;
    public volatile boolean released;

    /**
     * Starts the task under the given id (0 keeps the task's own id). Returns the id, or -1 once the
     * scheduler is released.
     */
    public int schedule(Task2 task, int id) {
        lock.lock();
        try {
            if (released) {
                return -1;
            }
            if (id != 0) {
                task.id = id;
            }
            task.scheduler = this;
            tasks.add(task);
        } finally {
            lock.unlock();
        }
        Thread thread = new Thread(task::runLoop, task.name + "-" + task.id);
        thread.setDaemon(true);
        thread.start();
        return task.id;
    }

    public int enqueueTask(Task2 task, int id) {
        return schedule(task, id);
    }

    public void remove(Task2 task) {
        lock.lock();
        try {
            tasks.remove(task);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Finishes every task; nothing can be scheduled afterwards.
     */
    public void release() {
        ArrayList<Task2> running;
        lock.lock();
        try {
            released = true;
            running = new ArrayList<>(tasks);
        } finally {
            lock.unlock();
        }
        for (Task2 task : running) {
            task.finish();
        }
    }
}
