// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the completion
// handler createStore puts on the job of the store's scope (app.bravilin.StoreCreator).
package com.freeletics.coredux

import kotlinx.coroutines.channels.SendChannel

/**
 * When the scope's job completes, logging ends and both action channels close with its cause.
 */
class StoreCompletionHandler(
    private val logger: Logger,
    private val actionsReducerChannel: SendChannel<*>,
    private val actionsSideEffectsChannel: SendChannel<*>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        logger.onCompletion()
        actionsReducerChannel.close(cause)
        actionsSideEffectsChannel.close(cause)
    }
}
