package app.device.check

import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

/**
 * Helper class to send a state to each of the given flows in order.
 *
 * @param flows the flows to send the state to.
 * @param value value to emit.
 */
internal class ProducerStateCollector(private val flows: Array<ProducerScope<Any>>, private val value: Any) : suspend () -> Unit {
    /** The shape of a coroutine lambda class, as CachedRequirement.refresh builds it: the completion is not kept. */
    constructor(flows: Array<ProducerScope<Any>>, value: Any, completion: Continuation<*>?) : this(flows, value)

    override suspend operator fun invoke() {
        // Sends in array order; a send that suspends delays every later flow.
        flows.forEach { it.send(value) }
    }
}
