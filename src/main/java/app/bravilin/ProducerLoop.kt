package app.bravilin

import app.flow.FlowAction as Action
import app.flow2.Context2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation

/**
 * The coroutine body FlowStoreImpl.start launches for its store: the producer loop over the
 * reduced actions of [input], sending what is produced to [output].
 */
internal class ProducerLoop(
    private val input: ReceiveChannel<Action>,
    private val store: FlowStoreImpl<Context2, Action>,
    private val stateAccessor: () -> Context2,
    private val output: SendChannel<Action>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = supervisorScope {
        // A failed produce has gone to the store's error scope (produceWithTimeout) when it fails
        // its coroutine: the loop and the other actions' producers go on. An Error is not caught
        // there and is reported as uncaught.
        val producers = CoroutineScope(coroutineContext + CoroutineExceptionHandler { _, e -> if (e !is Exception) throw e })
        with(ProducerStartLoop(input, store, stateAccessor, output)) { producers.start() }
    }
}
