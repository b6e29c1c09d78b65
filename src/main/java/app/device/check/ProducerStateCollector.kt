package app.device.check

import kotlinx.coroutines.channels.ProducerScope

/**
 * Helper class to send a state to each of the given flows in order.
 *
 * @param flows the flows to send the state to.
 * @param value value to emit.
 */
internal class ProducerStateCollector(private val flows: Array<ProducerScope<Any>>, private val value: Any) {
    suspend operator fun invoke() {
        // Sends in array order; a send that suspends delays every later flow.
        flows.forEach { it.send(value) }
    }
}
