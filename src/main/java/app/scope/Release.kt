package app.scope

import app.core.Disposable

/**
 * Releases a host once its work is over: disposes it in the plain DISPOSE mode, without a
 * deployment. For a call context this cancels a pending call and unbinds it from the thread.
 */
fun Disposable.release() {
    dispose(Disposable.DisposeMode.DISPOSE, null)
}
