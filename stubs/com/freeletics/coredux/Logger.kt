// Stand-in for CoRedux (com.freeletics.coredux:core), which no registry serves: the store's event
// log (Logger, LogEntry, LogEvent), as the flow engine (app.bravilin.StoreCreator) uses it.
package com.freeletics.coredux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/** One logged store event, stamped with the store name and the time in ms. */
class LogEntry(
    @JvmField val storeName: String,
    @JvmField val time: Long,
    @JvmField val event: LogEvent,
)

/** What happened in a store. */
sealed class LogEvent {
    /** The store was created. */
    object StoreCreated : LogEvent()
}

/**
 * Forwards the entries offered to [logsChannel] to every sink. Without sinks logging is off and
 * nothing is offered.
 */
class Logger(
    @JvmField val storeName: String,
    scope: CoroutineScope,
    private val sinks: List<SendChannel<LogEntry>>,
) {
    @JvmField
    val loggingEnabled: Boolean = sinks.isNotEmpty()

    @JvmField
    val logsChannel: Channel<LogEntry> = Channel(Channel.UNLIMITED)

    init {
        if (loggingEnabled) {
            scope.launch {
                for (entry in logsChannel) {
                    sinks.forEach { it.send(entry) }
                }
            }
        }
    }

    /** Ends logging once the store's scope completes. */
    fun onCompletion() {
        logsChannel.close()
    }
}
