// Stand-in for com.google.firebase.perf.session.PerfSession (firebase-perf, not served by the
// registry): only the members the app calls, under the names its R8 build gives them.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

public class PerfSession {

    public final String sessionId;
    public final Timer creationTime;

    public PerfSession(String sessionId, Timer creationTime) {
        this.sessionId = sessionId;
        this.creationTime = creationTime;
    }

    /** createWithId: a session of the given id, started now; a null id gets a new random one. */
    public static PerfSession e(String sessionId) {
        String id = sessionId != null ? sessionId.replace("-", "") : java.util.UUID.randomUUID().toString().replace("-", "");
        return new PerfSession(id, new Timer());
    }
}
