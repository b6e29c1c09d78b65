// Stand-in for com.google.firebase.sessions.api.SessionSubscriber (firebase-sessions, not served by
// the registry): the members the app implements and reads, under the names its R8 build gives them.
package com.google.firebase.sessions.api;

public interface SessionSubscriber {

    /** getSessionSubscriberName. */
    a_2 c();

    /** isDataCollectionEnabled. */
    boolean b();

    /** onSessionChanged. */
    void a(b_3 sessionDetails);

    /** The subscriber names (SessionSubscriber.Name). */
    enum a_2 {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    /** The details of a new session (SessionSubscriber.SessionDetails). */
    final class b_3 {
        /** sessionId. */
        public final String a_5;

        public b_3(String sessionId) {
            this.a_5 = sessionId;
        }
    }
}
