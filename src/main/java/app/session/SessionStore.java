package app.session;

/**
 * The store of the {@link Session} whose queries {@link app.config2.ApiDependencies} holds.
 */
public interface SessionStore {
}
