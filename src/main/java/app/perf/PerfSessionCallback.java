/*
 * Subscribes performance monitoring to Firebase Sessions: on each session event it builds a
 * PerfSession from a field of the event and passes it to the SessionManager instance.
 */
package app.perf;

import com.google.firebase.perf.session.SessionManager;

public final class PerfSessionCallback implements com.google.firebase.sessions.api.SessionSubscriber {

    /**
     * Identifies itself as the PERFORMANCE subscriber.
     */
    @Override
    public final com.google.firebase.sessions.api.SessionSubscriber.a_2 c() {
        return com.google.firebase.sessions.api.SessionSubscriber.a_2.PERFORMANCE;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final void a(com.google.firebase.sessions.api.SessionSubscriber.b_3 event) {
        com.google.firebase.perf.session.PerfSession perfSession = com.google.firebase.perf.session.PerfSession.e(event.a_5);
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.updatePerfSession(perfSession);
    }
}
