// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the store
// interface, as the flow engine (app.bravilin) calls it.
package com.freeletics.coredux

/**
 * A redux store: actions go in through [dispatch]; every new state goes to the subscribers.
 */
interface Store<S : Any, A : Any> {

    /** Queues [action] for the reducer; starts the store on first use. */
    fun dispatch(action: A)

    /** Adds a receiver of every new state. */
    fun subscribe(subscriber: (S) -> Unit)

    /** Removes a receiver added by [subscribe]. */
    fun unsubscribe(subscriber: (S) -> Unit)
}
