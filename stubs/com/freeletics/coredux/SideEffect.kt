// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the side-effect
// contract, in the shape the flow engine (app.bravilin.FlowStoreImpl) implements it.
package com.freeletics.coredux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Work started beside the reducer: it receives every action after it was reduced, may read the
 * current state, and sends the actions it produces back to the store.
 */
interface SideEffect<S : Any, A : Any> {

    val name: String

    fun start(scope: CoroutineScope, input: ReceiveChannel<A>, stateAccessor: () -> S, output: Channel<A>): Job
}
