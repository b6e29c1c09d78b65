/*
 * Worker thread that calls doWork repeatedly until it is stopped. Between calls it either sleeps
 * for interval milliseconds or parks on lock. wake and requestStop both clear running and notify
 * the lock so the loop resumes, and onExit runs once after the loop ends.
 */
package app.tlv;

public abstract class ControlledThread extends Thread {
    public final Object lock = new Object();
    // While set, the loop waits on the lock instead of calling doWork().
    public volatile boolean running = false;
    public volatile boolean waiting = false;
    public volatile boolean sleeping = false;
    public boolean keepRunning = true;
    public int interval = 0;

    public ControlledThread() {
    }

    public ControlledThread(int interval, String name) {
        this.interval = interval;
        if (name != null) {
            setName(name);
        }
    }

    public abstract void doWork();

    public void onExit() {
    }

    /**
     * Clearing keepRunning ends the loop after the current pass. The notify releases a thread
     * parked in wait so that it can see the flag.
     */
    public void requestStop() {
        this.keepRunning = false;
        synchronized (this.lock) {
            this.running = false;
            this.lock.notify();
        }
    }

    public void wake() {
        synchronized (this.lock) {
            this.running = false;
            if (this.waiting) {
                this.lock.notify();
            } else if (this.sleeping) {
                // A sleeping thread is interrupted to cut the interval short, so doWork runs
                // sooner.
                interrupt();
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (this.keepRunning) {
            if (!this.running) {
                doWork();
            }
            if (this.keepRunning) {
                if (!this.running) {
                    try {
                        int i = this.interval;
                        // A negative interval neither sleeps nor yields, so the loop goes straight
                        // into the next doWork.
                        if (i > 0) {
                            this.sleeping = true;
                            Thread.sleep(i);
                            this.sleeping = false;
                        } else if (i == 0) {
                            Thread.yield();
                        }
                    } catch (InterruptedException ignored) {
                        this.sleeping = false;
                    }
                } else {
                    try {
                        this.waiting = true;
                        synchronized (this.lock) {
                            this.lock.wait();
                        }
                        this.waiting = false;
                    } catch (InterruptedException ignored) {
                        this.waiting = false;
                    }
                }
            }
        }
        onExit();
    }
}
