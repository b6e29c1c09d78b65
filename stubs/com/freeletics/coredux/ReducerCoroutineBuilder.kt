// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the reducer
// coroutine createStore launches for a store (app.bravilin.StoreCreator builds it).
@file:Suppress("DEPRECATION_ERROR")

package com.freeletics.coredux

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Launches the store's loop in [scope] with [launchMode]: the side effects start on their own
 * subscription of the reduced actions, the initial state goes out, then each action from
 * [actionsReducerChannel] is reduced, the new state goes out and the action goes on to the side
 * effects.
 */
class ReducerCoroutineBuilder<S : Any, A : Any>(
    private val scope: CoroutineScope,
    private val launchMode: CoroutineStart,
    private val name: String,
    private val logger: Logger,
    private val initialState: S,
    private val sideEffects: List<SideEffect<S, A>>,
    private val actionsSideEffectsChannel: BroadcastChannel<A>,
    private val actionsReducerChannel: Channel<A>,
    private val reducer: (S, A) -> S,
) : ((S) -> Unit) -> Job {

    override fun invoke(stateDispatcher: (S) -> Unit): Job =
        scope.launch(CoroutineName(name), launchMode) {
            var currentState = initialState
            sideEffects.forEach { sideEffect ->
                sideEffect.start(this, actionsSideEffectsChannel.openSubscription(), { currentState }, actionsReducerChannel)
            }
            stateDispatcher(currentState)
            for (action in actionsReducerChannel) {
                currentState = reducer(currentState, action)
                stateDispatcher(currentState)
                actionsSideEffectsChannel.send(action)
            }
        }
}
