/*
 * Repeats a suspending block on a HandlerHost until it returns true, a failure comes past
 * maxAttempts, or the task is stopped. start launches the first run at once; each run hands the
 * block this task and a zero-based attempt number, then, while the tracker's stop time is still
 * zero, queues the next run through launchDelayed after delayMillis.
 */
package app.core

import app.log.RichLogger
import app.payment2.Deployment
import app.font.FontUtils as ToStrings
import logging.LogRecord as RichMessage

internal class RetryTask(
    private val owner: HandlerHost,
    private val name: String,
    private val delayMillis: Long,
    private val maxAttempts: Int?,
    private val logger: RichLogger?,
    private val block: suspend (Lifecycle, Int) -> Boolean
) : Lifecycle {
    private val state = LifecycleTracker(name, 10)
    private var attempts = 0

    override fun getName(): String = name

    override fun isEnabled(): Boolean
        = synchronized(state.lock) { state.stopTime != 0L }

    override fun dispose(reason: Disposable.DisposeMode, deployment: Deployment?) {
        state.stop()
    }

    // Runs one attempt and reschedules itself until stopped
    private suspend fun runAttempts() {
        // A run launched before the tracker records a start time does nothing and queues no
        // further run.
        val started = synchronized(state.lock) { state.startTime != 0L }
        if (!started) {
            return
        }
        state.start(true)
        var attempt = attempts
        attempts = attempt + 1
        var done = false
        try {
            // An exception is logged and counts as a false result, so it uses up an attempt as
            // well.
            done = block(this, attempt)
        } catch (th: Exception) {
            logger?.logErrorWithCause(
                5, th,
                "__66BD03B17396597C5C5FF21F4A5161EF43DC7496FC5D5B9633FE2B4DBB4A3663__%s",
                this)
        }
        if (!done) {
            val max = maxAttempts
            // With maxAttempts 3 the block sees attempts 0, 1, 2 and 3, and only a false at 3
            // disposes, so it runs at most four times; null means no limit.
            if (max != null && attempt >= max) {
                dispose(Disposable.DisposeMode.DISPOSE, null)
            }
        } else {
            dispose(Disposable.DisposeMode.DISPOSE, null)
        }
        // Rescheduling goes on only while isEnabled is false, that is while the tracker's stopTime
        // is still 0.
        if (!isEnabled()) {
            owner.launchDelayed(delayMillis, name, attemptsBody())
        }
    }

    /** runAttempts as the coroutine block HandlerHost takes (a suspend lambda is a Function1 of its continuation). */
    @Suppress("UNCHECKED_CAST")
    private fun attemptsBody(): Function1<Any?, Any?> {
        val body: suspend () -> Unit = { runAttempts() }
        return body as Function1<Any?, Any?>
    }

    fun finalize() {
        if (logger != null && logger.isLoggable(2)) {
            val message = logger.buildMessage(arrayOf<Any?>(this),
                "__1EA75BA9A8BADCC4C871187E13E16EE81626D1883378BE1262DFB63B52A5E27C__%s")
            if (message is RichMessage) {
                logger.logRecord(2, message, logger.prefix)
            } else if (message != null) {
                logger.logValue(2, message, logger.prefix)
            }
        }
    }

    fun start(): RetryTask {
        // Only the first start on an untouched tracker launches; later calls, or calls after a
        // stop, just return this.
        val idle = synchronized(state.lock) { state.startTime == 0L && state.stopTime == 0L }
        if (idle) {
            state.cancelStart(true)
            HandlerHost.launch(owner, name, attemptsBody(), 0)
        }
        return this
    }

    override fun toString(): String {
        return ToStrings.describe(this, arrayOf<Any?>(attempts), false)
    }

    companion object {
        /**
         * runAttempts of [task] resumed with [continuation], as the continuation classes of its
         * tick (TickFunction, TickBinding, TickContinuation) call it.
         */
        @JvmStatic
        fun runAttempts(task: RetryTask, continuation: kotlin.coroutines.Continuation<*>): Any? =
            task.attemptsBody().invoke(continuation)
    }
}
