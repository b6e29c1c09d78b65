// Stand-in for com.google.firebase.perf.util.Clock (firebase-perf, not served by the registry): only
// the members the app calls. A source of timers; the app start trace makes its clock with the id
// of its trace source, which this clock keeps.
package com.google.firebase.perf.util;

public class Clock {

    public final int source;

    public Clock(int source) {
        this.source = source;
    }

    /** A timer started now (getTime). */
    public Timer getTime() {
        return new Timer();
    }
}
