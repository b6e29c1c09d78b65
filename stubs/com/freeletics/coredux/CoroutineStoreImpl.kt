// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the store that
// createStore returns, as the flow engine (app.bravilin.StoreCreator) builds it.
package com.freeletics.coredux

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

/**
 * The store over the reducer coroutine that [reducerCoroutineBuilder] launches (lazily, as the
 * launch mode says); the coroutine hands each new state to the state dispatcher given here.
 */
class CoroutineStoreImpl<S : Any, A : Any>(
    private val actionsReducerChannel: SendChannel<A>,
    reducerCoroutineBuilder: ((S) -> Unit) -> Job,
) : Store<S, A> {

    @Volatile
    private var stateReceivers: List<(S) -> Unit> = emptyList()

    private val reducerCoroutine: Job = reducerCoroutineBuilder { newState ->
        stateReceivers.forEach { it(newState) }
    }

    override fun dispatch(action: A) {
        if (reducerCoroutine.isCompleted) {
            throw IllegalStateException("CoroutineScope is cancelled")
        }
        reducerCoroutine.start()
        actionsReducerChannel.trySend(action)
    }

    override fun subscribe(subscriber: (S) -> Unit) {
        synchronized(this) { stateReceivers = stateReceivers + subscriber }
        reducerCoroutine.start()
    }

    override fun unsubscribe(subscriber: (S) -> Unit) {
        synchronized(this) { stateReceivers = stateReceivers - subscriber }
    }
}
