package app.device.check

import kotlinx.coroutines.channels.ProducerScope

/**
 * Helper class to emit a state for a producer.
 *
 * @param flow the flow to send the state to.
 * @param value value to emit.
 */
internal class ProducerFlowEmitter(private val flow: ProducerScope<Any>, private val value: Any) {
    suspend operator fun invoke() {
        // Suspends while the channel is full; fails if the flow is closed.
        flow.send(value)
    }
}
