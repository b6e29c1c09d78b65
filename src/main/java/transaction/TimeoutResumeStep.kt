package transaction

import app.common2.ThreadUtils
import app.bravilin.ProducerTimeoutException
import kotlinx.coroutines.delay

/**
 * Waits for the timeout of the request's step. If the transaction is then not final and still at that
 * step, the request's result is produced; a missing result fails with a [ProducerTimeoutException].
 */
internal class TimeoutResumeStep {

    suspend fun resumeFlow(enclosing: Transaction2, flow: Event.Request): Event? {
        val currentStep = flow.key
        // The timeout is passed to delay, so it is taken in milliseconds, e.g. 5000 waits five
        // seconds.
        val timeoutDelay: Long? = currentStep.timeout?.toLong()

        // A step without a timeout produces nothing and does not wait.
        if (timeoutDelay == null) {
            return null
        }

        // The thread name is cleared for the wait and restored once it ends.
        val originalName = ThreadUtils.cleanThreadName(null)
        delay(timeoutDelay)
        ThreadUtils.setThreadNameOrDefault(originalName)

        val parent = enclosing.parentTxn

        // If the transaction became final or moved to another step during the wait, the timeout no
        // longer applies.
        if (!parent.state.final && parent.step == currentStep) {
            return flow.result?.invoke()
                ?: throw ProducerTimeoutException(flow, timeoutDelay, null)
        }

        return null
    }
}
