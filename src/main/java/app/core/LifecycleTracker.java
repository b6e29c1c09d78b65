/*
 * Records when a component starts and stops, using startTime and stopTime as markers. Zero means
 * the step has not happened, and a positive value is the clock time at which it did. getState
 * derives a LifecycleState from the two markers. dispose can freeze the tracker by storing a
 * non-zero elapsed; after that, start, cancelStart, stop, cancelStop and release leave the markers
 * alone. These mutators and getState hold lock while they touch the fields.
 */
package app.core;

import app.common2.Named;
import app.log.LogRecord;
import app.log.RichLogger;
import app.logging.LogMessage;
import app.payment2.Deployment;
import java.util.Objects;

// Negative timestamps mark a start or stop that is still in progress.
public final class LifecycleTracker implements Cancellable, Disposable, Named {
    public final String name;
    public final int level;
    public final kotlin.jvm.functions.Function0<Long> clock;
    public final RichLogger logger;
    public final Object lock;
    public long startTime;
    public long stopTime;
    public long elapsed;

    public LifecycleTracker() {
        this(null, 15);
    }

    // bits of flags select the defaults for the arguments not given
    public LifecycleTracker(String name, int flags) {
        // Bit 4 replaces the given name with null, so the name becomes "lc". Bit 8 picks
        // SystemClock. Bit 2 sets level 2, otherwise level is 0. The no-argument constructor
        // passes 15, which gives name "lc", level 2 and SystemClock.
        if ((flags & 4) != 0) {
            name = null;
        }
        // now() needs a clock, so pass bit 8 whenever the tracker will record times.
        SystemClock defaultClock = (flags & 8) != 0 ? SystemClock.INSTANCE : null;
        int level = (flags & 2) != 0 ? 2 : 0;
        this.level = level;
        this.clock = defaultClock;
        this.logger = null;
        this.lock = new Object();
        // A blank name also falls back to "lc", the name toString and getName report.
        this.name = (name == null || kotlin.text.StringsKt.isBlank(name)) ? "lc" : name;
    }

    public enum LifecycleState {
        CREATED, STARTING, STARTED, STOPPING, STOPPED, DISPOSED;
    }

    @Override
    public final boolean isCancelled() {
        throw null;
    }

    @Override
    public final boolean isEnabled() {
        boolean z;
        synchronized (this.lock) {
            // True once dispose has stored a non-zero elapsed, which is also when getState reports
            // DISPOSED.
            z = this.elapsed != 0;
        }
        return z;
    }

    @Override
    public final void dispose(Disposable.DisposeMode mode, Deployment deployment) {
        synchronized (this.lock) {
            if (mode.disposesState()) {
                // stop takes the same lock. Java monitors are reentrant, so the nested
                // synchronized blocks do not deadlock.
                stop();
            }
            LifecycleState state = LifecycleState.STOPPED;
            long duration;
            synchronized (this.lock) {
                switch (state) {
                    case STOPPED:
                        duration = this.stopTime;
                        if (duration <= 0) {
                            duration = 0;
                        }
                        break;
                    case DISPOSED:
                        duration = this.elapsed;
                        if (duration == 0) {
                            duration = 0;
                        }
                        break;
                    case STARTING:
                        duration = this.startTime;
                        if (duration >= 0) {
                            duration = 0;
                        } else if (duration < 0) {
                            duration = Math.abs(this.startTime);
                        }
                        break;
                    case STARTED:
                        duration = this.startTime;
                        if (duration <= 0) {
                            duration = 0;
                        }
                        break;
                    case STOPPING:
                        duration = this.stopTime;
                        if (duration >= 0) {
                            duration = 0;
                        } else if (duration < 0) {
                            duration = Math.abs(this.stopTime);
                        }
                        break;
                    default:
                        duration = 0;
                        break;
                }
            }
            int sign;
            synchronized (this.lock) {
                sign = this.stopTime > 0 ? 1 : -1;
            }
            // elapsed becomes stopTime when a stop was recorded and 0 otherwise. For example,
            // stopTime 1700 gives 1700 and the state DISPOSED, while a stopTime of 0 or below
            // leaves the tracker live.
            long newElapsed = duration * sign;
            this.elapsed = newElapsed;
            RichLogger richLogger = this.logger;
            // Logs only when the tracker actually became disposed and level 2 is loggable.
            if (richLogger != null && newElapsed != 0 && richLogger.isLoggable(2)) {
                RichLogger logger2 = this.logger;
                LogMessage message = logger2.buildMessage(new Object[]{logger2.getName(), this.elapsed, getState()}, "__154B70BEC8E28F04D425E01CBCB75687__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                if (message instanceof LogRecord) {
                    RichLogger logger3 = this.logger;
                    logger3.logRecord(2, message, logger3.getPrefix());
                } else if (message != null) {
                    RichLogger logger4 = this.logger;
                    logger4.logValue(2, message, logger4.getPrefix());
                }
            }
        }
    }

    /**
     * With doStart, stores now as startTime unless a start has already completed; this replaces an
     * in-progress marker. Without doStart, it resets startTime to 0. For example, startTime -500
     * followed by start(true) at 800 stores 800.
     */
    public final void start(boolean doStart) {
        synchronized (this.lock) {
            if (this.elapsed == 0) {
                if (doStart) {
                    if (this.startTime <= 0) {
                        long now2 = now();
                        this.startTime = now2;
                        RichLogger logger = this.logger;
                        if (logger != null) {
                            logger.logMessage(this.level, "__211164C8CB7453C9A45679D6EBEE4A85__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", this.name, Long.valueOf(now2), getState());
                        }
                    }
                } else {
                    this.startTime = 0L;
                    RichLogger logger2 = this.logger;
                    if (logger2 != null) {
                        logger2.logMessage(this.level, "__C58F7959918B74026CBE2776C488056BC14D91B40E3D9F8603CF987B4F03CF51__%s__E3FCA3701BAFEF868B67A70F580C64D4__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", this.name, Long.valueOf(now()), getState());
                    }
                }
            }
        }
    }

    public final void cancelStart(boolean force) {
        synchronized (this.lock) {
            // Acts only from a never-started state and stores the negated time, e.g. now 900 gives
            // -900, which isStarting and release then read.
            if (this.elapsed == 0 && this.startTime == 0) {
                long now = now();
                this.startTime = -now;
                RichLogger logger = this.logger;
                if (logger != null) {
                    logger.logMessage(this.level, "__F3EEC9C79F302892144D06F4BAB478D5__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", this.name, Long.valueOf(now), getState());
                }
            }
        }
    }

    public final void stop() {
        synchronized (this.lock) {
            // A completed stop keeps its first time; a zero or in-progress marker is replaced by
            // now.
            if (this.elapsed == 0 && this.stopTime <= 0) {
                long now = now();
                this.stopTime = now;
                RichLogger logger = this.logger;
                if (logger != null) {
                    logger.logMessage(this.level, "__880E07D77D4A63C3A80B042E51534B0A__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", this.name, Long.valueOf(now), getState());
                }
            }
        }
    }

    public final void cancelStop() {
        synchronized (this.lock) {
            // Acts only when no stop has been recorded at all, so a completed stop is never turned
            // back into one in progress.
            if (this.elapsed == 0 && this.stopTime == 0) {
                long now = now();
                this.stopTime = -now;
                RichLogger logger = this.logger;
                if (logger != null) {
                    logger.logMessage(this.level, "__BA33CDE5B60D6AEE47AFCAD45535255B__%s__1C004D06630578E7349964CCCCDCFDBA__%d__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", this.name, Long.valueOf(now), getState());
                }
            }
        }
    }

    /**
     * Takes back a start still in progress (the negative startTime cancelStart marks) to
     * never-started, so the next start is recorded afresh. True when a start in progress was taken
     * back; false when none was (never started, started, or disposed).
     */
    public final boolean release() {
        synchronized (this.lock) {
            if (this.elapsed == 0 && this.startTime < 0) {
                this.startTime = 0L;
                return true;
            }
            return false;
        }
    }

    public final long now() {
        return ((Number) this.clock.invoke()).longValue();
    }

    public final boolean isStarting() {
        boolean z;
        synchronized (this.lock) {
            // True only while startTime holds an in-progress marker, whatever stopTime holds.
            z = this.startTime < 0;
        }
        return z;
    }

    @Override
    public final String toString() {
        return this.name + "=" + getState();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LifecycleTracker)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        // Compares the wj.f0_2.d results of elapsed, startTime and stopTime rather than the raw
        // values. Name, level and clock take no part.
        int signA = wj.f0_2.d(this.elapsed);
        LifecycleTracker other = (LifecycleTracker) o;
        return signA == wj.f0_2.d(other.elapsed) && wj.f0_2.d(this.startTime) == wj.f0_2.d(other.startTime) && wj.f0_2.d(this.stopTime) == wj.f0_2.d(other.stopTime);
    }

    @Override
    public final int hashCode() {
        // Uses only the two marker results, so trackers that equals accepts hash alike.
        return Objects.hash(wj.f0_2.d(this.startTime), wj.f0_2.d(this.stopTime));
    }

    public final LifecycleState getState() {
        LifecycleState state;
        synchronized (this.lock) {
            // A non-zero elapsed wins over whatever the markers hold.
            if (this.elapsed != 0) {
                state = LifecycleState.DISPOSED;
            } else {
                int startSign = wj.f0_2.d(this.startTime);
                int stopSign = wj.f0_2.d(this.stopTime);
                // The remaining cases compare the wj.f0_2.d results of the two markers first, then
                // the markers themselves, to pick which step came last.
                if (startSign == stopSign) {
                    if (startSign == 0) {
                        state = LifecycleState.CREATED;
                    } else if (startSign > 0) {
                        if (this.startTime > this.stopTime) {
                            state = LifecycleState.STARTED;
                        } else {
                            state = LifecycleState.STOPPED;
                        }
                    } else if (this.startTime >= this.stopTime) {
                        state = LifecycleState.STOPPING;
                    } else {
                        state = LifecycleState.STARTING;
                    }
                } else if (startSign == 0) {
                    if (stopSign > 0) {
                        state = LifecycleState.STOPPED;
                    } else {
                        state = LifecycleState.STOPPING;
                    }
                } else if (stopSign == 0) {
                    if (startSign > 0) {
                        state = LifecycleState.STARTED;
                    } else {
                        state = LifecycleState.STARTING;
                    }
                } else if (startSign > stopSign) {
                    // Compares the completed start with the time held negated in stopTime. A later
                    // start gives STARTED; otherwise the stop in progress is newer and the state
                    // is STOPPING.
                    if (this.startTime > (-this.stopTime)) {
                        state = LifecycleState.STARTED;
                    } else {
                        state = LifecycleState.STOPPING;
                    }
                } else if ((-this.startTime) < this.stopTime) {
                    state = LifecycleState.STOPPED;
                } else {
                    state = LifecycleState.STARTING;
                }
            }
        }
        return state;
    }
}
