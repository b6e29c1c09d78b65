package app.lifecycle;

import app.core.Disposable;

/**
 * A part of the session that follows its lifecycle: it is disposed in a mode (PURGE, WIPE, ...)
 * for a deployment and reports through isEnabled whether the last mode disposed its state.
 * transaction.Purger (the receipt layouts of the transaction manager) is one.
 */
public interface LifecycleAware extends Disposable {
}
