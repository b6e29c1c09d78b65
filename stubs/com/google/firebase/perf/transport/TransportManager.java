// Stand-in for com.google.firebase.perf.transport.TransportManager (firebase-perf, not served by the
// registry): only the members the app calls. Metrics handed to it are kept in memory (the last 100)
// and sent nowhere.
package com.google.firebase.perf.transport;

import java.util.ArrayList;
import java.util.List;

public class TransportManager {

    private static final int MAX_KEPT = 100;

    public static final TransportManager instance = new TransportManager();

    private final List<Object> logged = new ArrayList<>();

    /** Takes one finished metric (log). */
    public synchronized void log(Object metric) {
        if (logged.size() == MAX_KEPT) {
            logged.remove(0);
        }
        logged.add(metric);
    }

    /** The metrics taken so far, oldest first. */
    public synchronized List<Object> getLogged() {
        return new ArrayList<>(logged);
    }
}
