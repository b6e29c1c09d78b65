// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf, not served by the
// registry): only the members the app calls. It holds the current performance session.
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private volatile PerfSession perfSession = PerfSession.e(null);
    private volatile boolean gaugeCollectionStarted;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public PerfSession perfSession() {
        return perfSession;
    }

    /** Makes the given session the current one; a session of the same id changes nothing. */
    public synchronized void updatePerfSession(PerfSession session) {
        if (session != null && !session.sessionId.equals(perfSession.sessionId)) {
            perfSession = session;
        }
    }

    /** Starts collecting gauges for the current session (once). */
    public synchronized void initializeGaugeCollection() {
        gaugeCollectionStarted = true;
    }

    public boolean isGaugeCollectionStarted() {
        return gaugeCollectionStarted;
    }
}
