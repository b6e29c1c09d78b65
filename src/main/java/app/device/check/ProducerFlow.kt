package app.device.check

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import logging.LogRecord as LogEvent
import monitor.monitored
import tasks.launchTask

/**
 * Helper class to manage a flow of data from a [CachedRequirement] to listeners.
 *
 * @param producer the producer to get data from.
 * @param sticky whether the registered listener is sticky; non-sticky listeners are also kept
 * in the producer's once-listeners.
 */
internal class ProducerFlow(
    private val producer: CachedRequirement<Any, Any>,
    private val sticky: Boolean,
) : suspend (ProducerScope<Any>) -> Unit {
    /** The shape of a coroutine lambda class, as MonitoredRuntime.observeEnabled builds it: the completion is not kept. */
    constructor(producer: CachedRequirement<Any, Any>, sticky: Boolean, completion: Continuation<*>?) : this(producer, sticky)

    /**
     * Registers a flow as a listener of the producer until the flow is closed.
     *
     * @param flow the flow to send data to.
     */
    override suspend operator fun invoke(flow: ProducerScope<Any>) {
        monitored(producer, "rt-mon") {
            val logger = producer.monitor
            val isFineLoggable = producer.host.settings.getTraceEnabled()
            if (logger != null && isFineLoggable && logger.isLoggable(3)) {
                val message = logger.buildMessage(
                    arrayOf<Any?>(producer.getName(), sticky),
                    "__511FCBEFEC4604DACBFA9E95DD81B9B9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                )
                if (message is LogEvent) {
                    logger.logRecord(3, message, logger.prefix)
                } else if (message != null) {
                    logger.logValue(3, message, logger.prefix)
                }
            }

            // Registration, snapshot and refresh share one lock, so another registration cannot
            // change the cached state between them.
            val cachedValue = synchronized(producer.listeners) {
                producer.listeners += flow
                // allListeners is an array snapshot rebuilt on every registration.
                producer.allListeners = producer.listeners.toTypedArray()
                if (!sticky) {
                    producer.onceListeners = producer.onceListeners + flow
                }
                // Read before refresh so a change made by refresh can be detected.
                val cachedValue = producer.cachedState
                producer.refresh(
                    null,
                )
                if (sticky && cachedValue == producer.cachedState) {
                    // A sticky flow gets the cached state right away if refreshing left it unchanged.
                    cachedValue
                } else {
                    null
                }
            }

            if (cachedValue != null) {
                // Sent from a separate task outside the lock, because send can suspend.
                launchTask(
                    producer.host.host2,
                    null
                ) { ProducerFlowEmitter(flow, cachedValue)() }
            }
        }
        // Keeps the producer open until the collector closes it, then unregisters with the same
        // sticky flag.
        flow.awaitClose {
            monitored(producer, "rt-mon") {
                producer.unregister(flow, sticky)
            }
        }
    }
}
