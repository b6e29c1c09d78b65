package app.task;

import nfc.SessionListener;

/**
 * One task run by a {@link TaskScheduler} on its own thread. The kernel wrapper's card transaction
 * and the NFC session/linger tasks extend it.
 * <p>
 * A non-repeating task runs again {@link #delay} ms after each run (0 = at once); a repeating task
 * runs again every {@link #interval} ms, and with an interval of 0 only when woken. An
 * {@link #idle} task sleeps until {@link #wakeUp()}. A task ends with {@link #finish()}, which
 * shuts it down and tells its listener that the session ended.
 */
public abstract class Task2 {
    public final SessionListener listener;
    public final String name;
    public volatile int id;
    public volatile int delay;
    public volatile int interval;
    public volatile boolean idle;
    public volatile boolean closed;
    public TaskScheduler scheduler;

    private final Object wakeLock = new Object();
    /** The wake-ups not yet run: each one runs the task once more (an NFC session runs one command a run). */
    private int woken;
    private boolean ended;

    protected Task2(SessionListener listener, int id, String name) {
        this.listener = listener;
        this.id = id;
        this.name = name;
    }

    /**
     * One run of the task. By default it runs {@link #execute()}.
     */
    public void processEvents() {
        execute();
    }

    /**
     * The task's work; a task that brings none has nothing left to do and finishes.
     */
    public void execute() {
        finish();
    }

    public boolean isRepeating() {
        return false;
    }

    /**
     * Makes the task run again now, without waiting for its delay or interval.
     */
    public void cancel() {
        wakeUp();
    }

    public void wakeUp() {
        synchronized (wakeLock) {
            idle = false;
            woken++;
            wakeLock.notifyAll();
        }
    }

    /**
     * Stops the task: it runs no more and leaves its scheduler.
     */
    public void shutdown() {
        closed = true;
        TaskScheduler scheduler = this.scheduler;
        if (scheduler != null) {
            scheduler.remove(this);
        }
        synchronized (wakeLock) {
            wakeLock.notifyAll();
        }
    }

    /**
     * Shuts the task down and reports the end of its session once.
     */
    public void finish() {
        shutdown();
        boolean report;
        synchronized (wakeLock) {
            report = !ended;
            ended = true;
        }
        if (report && listener != null) {
            listener.onSessionEnded(id);
        }
    }

    final void runLoop() {
        while (!closed) {
            try {
                processEvents();
            } catch (RuntimeException e) {
                finish();
                break;
            }
            synchronized (wakeLock) {
                long wait = isRepeating() ? interval : delay;
                // A repeating task without an interval, and an idle task, wait to be woken.
                boolean untilWoken = idle || (isRepeating() && wait <= 0);
                long until = System.currentTimeMillis() + wait;
                while (!closed && woken == 0) {
                    long left = until - System.currentTimeMillis();
                    if (!untilWoken && left <= 0) {
                        break;
                    }
                    try {
                        wakeLock.wait(untilWoken ? 0 : left);
                    } catch (InterruptedException e) {
                        closed = true;
                    }
                }
                if (woken > 0) {
                    woken--;
                }
            }
        }
    }
}
