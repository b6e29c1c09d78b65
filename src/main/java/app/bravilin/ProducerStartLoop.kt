/*
 * Reads actions from an inbound channel and, for each action with a registered producer, runs that
 * producer in its own coroutine under a timeout, forwarding any produced action to an outbound
 * channel. start drives the loop, produceWithTimeout wraps one run, and produceDeferred invokes
 * the producer. One run checks state, cancels older runs with the same debounce key, applies a
 * timeout with an optional fallback, and sends errors to the store's handler. The producer store
 * supplies the middleware and reducer maps, the dispatcher, the debounce map, the default timeout
 * and the error handler, and concurrent runs share all of them.
 */
package app.bravilin

import app.flow2.Context2
import context.Debounceable
import app.flow2.Mode
import app.flow.FlowAction as Action
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.log.RichLogger
import logging.StructuredLogMessage
import dsl.ElementFactory
import app.common2.SimpleTimedValue
import app.common2.ThreadUtils

/**
 * stateProvider is called again at each point that needs state (the guard, the timeout, the
 * fallback, the error handler), so each of these may see a different snapshot.
 */
internal class ProducerStartLoop(
    private val channel: ReceiveChannel<Action>,
    private val producer: FlowStoreImpl<Context2, Action>,
    private val stateProvider: () -> Context2,
    private val eventChannel: SendChannel<Action>
) {

    /**
     * Suspends until the channel is closed and drained; each action runs in a child launch, so a
     * slow producer never delays reading the next action.
     */
    suspend fun CoroutineScope.start() {

        for (action in channel) {
            // Actions without a registered producer are ignored.
            val produceAction = producer.middlewares[action::class] ?: continue

            // The work runs on the producer's dispatcher rather than the caller's, as a child of
            // the receiver scope.
            launch(producer.dispatcherScope.holder.dispatcher) { produceWithTimeout(action, produceAction) }
        }
    }

    private suspend fun CoroutineScope.produceWithTimeout(
        action: Action,
        producerAction: Produce<Context2, Action>
    ) {
        val verbose = ElementFactory.isTraced(action, producer.logger)
        // threadName keeps the value returned here and is passed back to setThreadNameOrDefault in
        // both finally blocks.
        var threadName: String? = ThreadUtils.setThreadNameOrDefault(ActionNames.produceAction)
        val logger: RichLogger? = producer.logger

        // Trace logging happens only when a logger exists, the action is traced and the level is
        // enabled.
        if (logger != null && verbose && logger.isLoggable(4)) {
            val message = logger.format(arrayOf<Any?>(action), "__93E3E7A1CFD455F5EE05376E4CE7093B__%s")
            if (message is StructuredLogMessage) {
                logger.logStructured(4, message, logger.tag())
            } else if (message != null) {
                logger.log(4, message, logger.tag())
            }
        }

        try {
            // Hands out the current state only while the action may still be produced for it.
            val guardedState: () -> Context2? = guarded@{
                val state = stateProvider()
                val tracker = state.task as ManagedEntity<Context2, Action>
                val guard = producer.reducers[action::class]
                if (!state.state.final) {
                    if (guard != null) {
                        if (guard(state, action, Mode.PRODUCE)) {
                            // The duplicate check runs only after the guard accepts, so a rejected
                            // action is never recorded or checked by the tracker.
                            if (!tracker.isDuplicateDispatch(action, Mode.PRODUCE)) {
                                return@guarded state
                            }
                        } else if (logger != null && verbose && logger.isLoggable(3)) {
                            val message = logger.format(
                                arrayOf<Any?>(action, state),
                                "__D3F3A122D5A7192DB5BC509D6701B354D7A264E93F2C230F5FDAD7225F9F795B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                            )
                            if (message is StructuredLogMessage) {
                                logger.logStructured(3, message, logger.tag())
                            } else if (message != null) {
                                logger.log(3, message, logger.tag())
                            }
                        }
                    } else if (!tracker.isDuplicateDispatch(action, Mode.PRODUCE)) {
                        return@guarded state
                    }
                }
                null
            }

            val start = SimpleTimedValue.now()
            // Production starts at once, before the timeout is even computed, so the time limit
            // applies to waiting on the result, not to the whole run.
            val deferred = async(producer.dispatcherScope.holder.dispatcher) {
                produceDeferred(producerAction, guardedState, action)
            }

            // A newer action with the same debounce key cancels the pending one.
            if (action is Debounceable) {
                val key = action.debounceKey
                if (key != null) {
                    // put hands back the deferred stored earlier under the same key; cancelling it
                    // makes the older run's await fail with a cancellation, which its catch below
                    // then handles. Entries are not removed here.
                    producer.channels.put(key, deferred)
                        ?.cancel(ProducerCancelledException(action, "debounced"))
                }
            }

            // var because the catch below may lower it to the elapsed time for reporting.
            var timeout: Long = producerAction.timeout?.invoke(stateProvider())
                ?: producer.store.builder.defaultTimeout()

            try {
                try {
                    withTimeout(timeout) {
                        val produceName = ThreadUtils.threadNameFor(ActionNames.produceAction)
                        threadName?.let { ThreadUtils.setThreadNameOrDefault(it) }
                        // The pair holds the produced value (an action, an exception or null) and
                        // a flag for whether the producer handled the action without emitting one.
                        val produced = deferred.await()
                        threadName = ThreadUtils.setThreadNameOrDefault(produceName)
                        val result = produced.first
                        val handled = produced.second
                        if (result != null) {
                            // An Exception result is thrown here and, unless it is a cancellation,
                            // passes the inner catch and reaches the error handler.
                            if (result is Exception) {
                                throw result
                            }
                            if (logger != null && logger.isLoggable(3)) {
                                val message = logger.format(
                                    arrayOf<Any?>(action, result, SimpleTimedValue.now().millisSince(start)),
                                    "__8C13C16ED21F8834FADED9A75BE4E027__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%d__C18A2A7D37D6D6649E70AF0A4B6078DC__"
                                )
                                if (message is StructuredLogMessage) {
                                    logger.logStructured(3, message, logger.tag())
                                } else if (message != null) {
                                    logger.log(3, message, logger.tag())
                                }
                            }
                            // send may suspend on a full channel, and that wait counts against the
                            // timeout.
                            eventChannel.send(result as Action)
                        } else if (!handled) {
                            if (logger != null && verbose && logger.isLoggable(3)) {
                                val message = logger.format(
                                    arrayOf<Any?>(action, "no action", SimpleTimedValue.now().millisSince(start)),
                                    "__8C13C16ED21F8834FADED9A75BE4E027__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%d__C18A2A7D37D6D6649E70AF0A4B6078DC__"
                                )
                                if (message is StructuredLogMessage) {
                                    logger.logStructured(3, message, logger.tag())
                                } else if (message != null) {
                                    logger.log(3, message, logger.tag())
                                }
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // Report the time actually spent if it is shorter than the configured timeout.
                    SimpleTimedValue.now().millisSince(start)?.let { if (timeout > it) timeout = it }
                    // Example: with a 5000 ms timeout and a cancellation after 1200 ms, timeout
                    // becomes 1200 for the messages below. Other cancellations are rethrown, and
                    // since they are Exceptions the outer catch passes them to the error handler
                    // as well.
                    val timeoutException = when (e) {
                        is TimeoutCancellationException -> ProducerTimeoutException(action, timeout, e)
                        is ProducerTimeoutException -> e
                        else -> throw e
                    }
                    // A non-null fallback from onTimeout replaces the result and is sent outside
                    // withTimeout, so that send has no time limit.
                    val fallback = producerAction.onTimeout?.invoke(stateProvider(), action, timeoutException)
                    if (fallback != null) {
                        if (logger != null && logger.isLoggable(3)) {
                            val message = logger.format(
                                arrayOf<Any?>(action, fallback, timeout),
                                "__40104A5DA2B1023A2E1E65E7E83E53DA04C675B2BFFE929EAC19EF11E04EAFC5__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%d__C18A2A7D37D6D6649E70AF0A4B6078DC__"
                            )
                            if (message is StructuredLogMessage) {
                                logger.logStructured(3, message, logger.tag())
                            } else if (message != null) {
                                logger.log(3, message, logger.tag())
                            }
                        }
                        eventChannel.send(fallback)
                    } else {
                        if (logger != null && logger.isLoggable(6)) {
                            // The throwable is attached only for traced actions.
                            val message = logger.formatWithThrowable(
                                if (verbose) timeoutException else null,
                                "__40104A5DA2B1023A2E1E65E7E83E53DA04C675B2BFFE929EAC19EF11E04EAFC5__%s__CF1EDD21342EAA7BB31AB638026BF72F__%d__C18A2A7D37D6D6649E70AF0A4B6078DC__",
                                action,
                                timeout
                            )
                            if (message is StructuredLogMessage) {
                                logger.logStructured(6, message, logger.tag())
                            } else if (message != null) {
                                logger.log(6, message, logger.tag())
                            }
                        }
                        // Goes to the outer catch and on to the store's error handler.
                        throw timeoutException
                    }
                }
            } finally {
                // The outer finally repeats this so the name is also restored when a failure
                // happens before this try, for example while computing the timeout.
                ThreadUtils.setThreadNameOrDefault(threadName)
            }
        } catch (e: Exception) {
            // The handler receives freshly read state, not the state the producer saw.
            producer.scope.handle(stateProvider(), Mode.PRODUCE, e, action)
        } finally {
            ThreadUtils.setThreadNameOrDefault(threadName)
        }
    }

    /**
     * Returns the producer's pair unchanged; state is passed as a function so the producer sees
     * the guarded, current state each time it calls it.
     */
    private suspend fun produceDeferred(
        producerAction: Produce<Context2, Action>,
        state: () -> Context2?,
        action: Action
    ): Pair<Any?, Boolean> {
        return producerAction(state, action)
    }
}
