package app.perf;

import com.google.firebase.perf.session.SessionManager;

/**
 * Forwards each session change to the performance SessionManager; c() reports PERFORMANCE and b()
 * always returns false.
 */
public final class PerfSessionCallback implements nb.b_2 {

    @Override
    public final nb.b_2.a_2 c() {
        return nb.b_2.a_2.PERFORMANCE;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final void a(nb.b_2.b_3 event) {
        eb.a_2 perfSession = eb.a_2.e(event.a_5);
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.updatePerfSession(perfSession);
    }
}
