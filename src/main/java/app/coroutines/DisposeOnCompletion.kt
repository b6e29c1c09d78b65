package app.coroutines

import kotlinx.coroutines.DisposableHandle

/**
 * A completion handler that disposes [handle] once the job completes, whatever the cause.
 */
internal class DisposeOnCompletion(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
