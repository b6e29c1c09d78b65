package app.core

import app.log.RichLogger
import app.log.RichMessage
import app.payment2.Deployment
import app.text.ToStrings

internal class RetryTask(
    private val owner: TransactionConfig,
    override val name: String,
    private val delayMillis: Long,
    private val maxAttempts: Int?,
    private val logger: RichLogger?,
    private val block: suspend (Lifecycle, Int) -> Boolean
) : Lifecycle {
    private val state = LifecycleTracker(name = name)
    private var attempts = 0

    override val isStopped: Boolean
        get() = synchronized(state.lock) { state.stopTime != 0L }

    override fun onStop(reason: Stoppable.Reason?, deployment: Deployment?) {
        state.markStopped()
    }

    // Runs one attempt and reschedules itself until stopped
    private suspend fun runAttempts() {
        // Attempts run only after start(); a task that was never started does nothing.
        val started = synchronized(state.lock) { state.startTime != 0L }
        if (!started) {
            return
        }
        state.markRunning(true)
        var attempt = attempts
        // Attempts count from 0, so with maxAttempts 3 the task stops after failing attempt 3,
        // making four tries.
        attempts = attempt + 1
        var done = false
        try {
            done = block(this, attempt)
        } catch (th: Exception) {
            logger?.log(
                5, th,
                "__66BD03B17396597C5C5FF21F4A5161EF43DC7496FC5D5B9633FE2B4DBB4A3663__%s",
                this)
        }
        // A thrown exception counts as a failed attempt; a null maxAttempts retries until stopped.
        if (!done) {
            val max = maxAttempts
            if (max != null && attempt >= max) {
                stop()
            }
        } else {
            stop()
        }
        if (!isStopped) {
            // Each retry is a fresh delayed launch, checked against isStopped, rather than a loop.
            owner.launchDelayed(delayMillis, name) { runAttempts() }
        }
    }

    fun finalize() {
        if (logger != null && logger.isLoggable(2)) {
            val message = logger.format(arrayOf<Any?>(this),
                "__1EA75BA9A8BADCC4C871187E13E16EE81626D1883378BE1262DFB63B52A5E27C__%s")
            if (message is RichMessage) {
                logger.printRich(2, message, logger.tag())
            } else if (message != null) {
                logger.print(2, message, logger.tag())
            }
        }
    }

    fun start(): RetryTask {
        // Only the first start() launches; later calls, or calls after stopping, just return this.
        val idle = synchronized(state.lock) { state.startTime == 0L && state.stopTime == 0L }
        if (idle) {
            state.markStarted(true)
            owner.launch(name) { runAttempts() }
        }
        return this
    }

    override fun toString(): String {
        return ToStrings.describe(this, arrayOf<Any?>(attempts), false)
    }
}
