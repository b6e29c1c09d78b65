package app.core;

import app.common2.Named;

/**
 * Adds no members and only combines Named with Disposable.
 */
public interface Lifecycle extends Named, Disposable {

    /**
     * Disposes the value with the defaults of the mask applied, as Disposable.disposeDefault does
     * (the POS dispatcher clears handed-over credentials so).
     */
    static void clear(Disposable disposable, DisposeMode disposeMode, app.payment2.Deployment deployment, int flagBits) {
        Disposable.disposeDefault(disposable, disposeMode, deployment, flagBits);
    }
}
