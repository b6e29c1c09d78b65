package app.ui.cancel

import app.async.AsyncHandle
import base.RequestStore
import kotlinx.coroutines.flow.MutableStateFlow

/** Cancellation handler of a waiting coroutine: cancels the background request it waits for. */
internal class DisposeOnCancel(private val handle: AsyncHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.cancel()
    }
}

/** The writable state flow of a view model, under the name the loaders use. */
internal val <S> RequestStore<S>.stateFlow: MutableStateFlow<S>
    get() = state
