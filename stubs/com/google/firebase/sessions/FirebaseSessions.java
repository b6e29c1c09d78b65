// Stand-in for com.google.firebase.sessions.FirebaseSessions (firebase-sessions, not served by the
// registry): only the members the app calls, under the names its R8 build gives them. It holds one
// session for the process and tells each registered subscriber about it.
package com.google.firebase.sessions;

import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseSessions {

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private final List<SessionSubscriber> subscribers = new ArrayList<>();

    /**
     * register: the subscriber is kept and told the current session at once (whether it collects
     * data only decides what it sends, not what it is told).
     */
    public void b(SessionSubscriber subscriber) {
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
        subscriber.a(new SessionSubscriber.b_3(sessionId));
    }

    public String getSessionId() {
        return sessionId;
    }
}
