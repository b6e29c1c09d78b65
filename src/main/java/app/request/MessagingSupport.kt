package app.request

import app.context.SessionHost
import app.common2.ThreadUtils
import app.core.Disposable
import app.core.HandlerHost
import app.log.RichLogger
import app.work.WorkScheduler
import androidx.work.BackoffPolicy
import androidx.work.Operation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preference.PreferenceProperty
import kotlin.reflect.KProperty

/*
 * What the messaging handlers read on their session: each over the SessionHost member that holds it.
 */

/** The session's root logger, the one the handlers' tagged loggers derive from. */
internal val SessionHost.logging: RichLogger
    get() = logger

/** A logger of this one's scope under the given tag. */
internal fun RichLogger.logger(tag: String): RichLogger = withTag(tag)

/** The session's log switches (debug and trace logging), as for SdkContextImpl. */
internal val SessionHost.logSettings: app.context.SettingsStore
    get() = getSettings()

/** The preference storage of the given index. */
internal fun SessionHost.preferences(index: Int) = getPreferenceStore(index)

/** The handler host the session runs its services' coroutines on. */
internal val SessionHost.executor: HandlerHost
    get() = getHost2()

/** The session's runtime: its handler host, whose scope runs only while the host is open. */
internal val SessionHost.runtime: HostRuntime
    get() = HostRuntime(getHost2())

internal class HostRuntime(val host: HandlerHost) {
    /** The running scope, null once the host's state job is no longer active. */
    val scope: CoroutineScope?
        get() = if (host.isClosed()) null else host
}

/** The push hub of the session, which hands the received pushes to their flows. */
internal val SessionHost.requestStore: RequestDispatcher?
    get() = getSensorSource() as? RequestDispatcher

/** The session's work scheduler, which enqueues the report work. */
internal val SessionHost.configReporter: WorkScheduler?
    get() = getOverlayState()

/**
 * Enqueues the one-time work of the given id (LINEAR backoff, as enqueueChained's default), the
 * block filling its input data.
 */
internal fun WorkScheduler.report(workId: Int, priority: Int = 5, block: (MutableMap<Int, Any>) -> Unit): Operation =
    enqueueChained(workId, null, null, priority, BackoffPolicy.LINEAR) { input ->
        @Suppress("UNCHECKED_CAST")
        block(input as MutableMap<Int, Any>)
    }

/** Starts block on the host's dispatcher after delayMs, the thread named name while it runs. */
internal fun HandlerHost.launch(delayMs: Long, name: String?, block: suspend () -> Unit): Job {
    if (isClosed()) {
        throw java.util.concurrent.CancellationException("closed: $this")
    }
    return launch(getHolder().dispatcher, CoroutineStart.DEFAULT) {
        if (delayMs > 0L) {
            delay(delayMs)
        }
        // Named after the delay, since the coroutine may resume on another thread.
        val previousName = ThreadUtils.setThreadNameOrDefault(name, "io")
        try {
            block()
        } finally {
            ThreadUtils.setThreadNameOrDefault(previousName)
        }
    }
}

/** Runs block on the host's dispatcher, the thread named name while it runs. */
internal fun HandlerHost.post(name: String?, block: () -> Unit) =
    HandlerHost.runOnDispatcher(this, name, block)

/** Disposes with no deployment, as the Kotlin default of dispose. */
internal fun Disposable.dispose(mode: Disposable.DisposeMode) = Disposable.disposeDefault(this, mode, null, 2)

/** A preference property as a delegated property: reads and writes the stored value. */
internal operator fun <T> PreferenceProperty<T>.getValue(thisRef: Any?, property: KProperty<*>): T = read()

internal operator fun <T> PreferenceProperty<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)
