package app.core;

/**
 * A service of the session that runs coroutines: its dispatcher (the handler host) schedules the
 * blocks of its subscriptions.
 */
public interface Service {

    /** The handler host the service's coroutines run on. */
    HandlerHost getDispatcher();
}
