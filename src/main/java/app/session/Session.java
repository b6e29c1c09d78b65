package app.session;

/**
 * A session: one SessionInitiator starts (its details: {@link SessionDetails}), and the one the
 * queries of {@link app.config2.ApiDependencies} belong to.
 */
public interface Session {

    /**
     * A query of the session: run with a filter of type F, it yields a result of type R (a list of
     * items, or their counts).
     */
    interface Query<F, R> {
    }
}
