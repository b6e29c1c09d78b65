// Stand-in for com.google.firebase.perf.util.Timer (firebase-perf, not served by the registry):
// only the members the app calls, under the names its R8 build gives them. A timer holds the wall
// clock time it was (re)started at, in microseconds, and measures durations on the monotonic clock.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {

    /** Wall clock time of the last start, in microseconds since the epoch (getMicros). */
    public long a;

    /** Monotonic clock reading of the last start, in microseconds. */
    public long b;

    public Timer() {
        e();
    }

    /** Restarts the timer now (reset). */
    public void e() {
        a = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        b = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    /** Microseconds since the last start (getDurationMicros). */
    public long a() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - b;
    }
}
