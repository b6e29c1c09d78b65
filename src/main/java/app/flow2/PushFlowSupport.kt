package app.flow2

import app.context.SessionHost
import app.core.Disposable
import app.core.HandlerHost
import app.log.LogMessage
import app.log.RichLogger
import app.payment2.Deployment
import app.request.ObjectFactory
import app.request.Timed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/*
 * What the push sources (PushFlowSource) call on their task, its host and the push hub: each over
 * the member of Task2, TaskBase, SessionHost, HandlerHost or ObjectFactory that does it.
 */

/** The task's host, which holds its session (scheduler), limits and listeners. */
internal val Task2<*, *>.map: TaskBase<*, *>
    get() = host

/** The hub of the push messages of the session (its RequestDispatcher). */
internal fun SessionHost.eventHub(): ObjectFactory? = sensorSource

/** The pushes of [type]; [persistent] keeps the channel open across pushes. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Timed> ObjectFactory.subscribe(type: Class<T>, persistent: Boolean): Flow<T> =
    create(type, persistent) as Flow<T>

/** The handler thread host the task's coroutines run on. */
internal fun Task2<*, *>.coroutines(): HandlerHost = host2

/** Launches [block] on the host after [delayMs] with the worker thread named [name] while it runs. */
@Suppress("UNCHECKED_CAST")
internal fun HandlerHost.launch(delayMs: Long, name: String?, block: suspend () -> Unit): Job =
    launchDelayed(delayMs, name, block as Function1<Any?, Any?>)

/** Hands every element of [flow] to [block], which tells whether the element went on to the flow. */
internal suspend fun <T> collectInto(flow: Flow<T>, block: suspend (T) -> Boolean) {
    flow.collect { block(it) }
}

/** The logger of the task. */
internal fun Task2<*, *>.logger(): RichLogger? = logger

/** Builds the message of [format] with [args] (RichLogger.format). */
internal fun RichLogger.record(args: Array<Any?>, format: String): LogMessage? = format(args, format)

/** Logs a built message at [level] under [tag]. */
internal fun RichLogger.logLazy(level: Int, record: LogMessage, tag: String?) = logDeferred(level, record, tag)

/** Cancels [job], when there is one, for the dispose [mode] of [release]. */
internal fun sendIfNotNull(job: Job?, mode: Disposable.DisposeMode, release: Deployment?) {
    job?.cancel(CancellationException(mode.describe(release)))
}

/** Disposes with the plain DISPOSE mode and no deployment (Disposable.disposeDefault, bits 1 and 2). */
internal fun Disposable.dispose() = Disposable.disposeDefault(this, Disposable.DisposeMode.DISPOSE, null, 3)
