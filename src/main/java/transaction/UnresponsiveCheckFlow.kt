package transaction

import app.callback.PaymentState.Status as TransactionState
import app.common2.ThreadUtils
import app.font.FontUtils
import app.parser.ResponseMappers
import kotlinx.coroutines.delay

/**
 * Waits for the unresponsive timeout and fails the parent transaction when it is still
 * processing in the kernel in the same state.
 */
internal suspend fun Transaction2.unresponsiveCheck(event: Event.Count): Event.Fault? {
    // snapshot current state
    val id = event.count
    // These values are captured before the wait so that any progress made during it can be
    // detected afterwards.
    val seq = priority
    val step = nextStep
    val attempt = pending.get()

    // adjust wait time
    var delay = context.timeouts.unresponsive
    // When flag 4 is set and flag 8 is clear, the wait is tripled, so a 10000 ms timeout becomes
    // 30000 ms.
    if ((snapshot.flags and 4) == 4
            && (snapshot.flags and 8) != 8) {
        delay *= 3
    }

    // The thread name is saved here and restored after the suspension.
    val threadName = ThreadUtils.cleanThreadName(null)
    // sleep while checking
    delay(delay)
    // clean up
    ThreadUtils.setThreadNameOrDefault(threadName)

    val parent = getParentTxn()
    // The parent fails only if it is still in PROCESSING_KERNEL and all captured values still
    // match.
    if (parent.snapshot.status == TransactionState.PROCESSING_KERNEL
            && parent.errorCode == id
            && parent.priority == seq
            && parent.nextStep == step
            && parent.pending.get() == attempt) {
        logSink.log(6,
                "__52A4A28BBAF5859B3AF3FFB418F53AC2BD63C92CD6CE4F585CCFEE8143F93032__%s__706934F22BB69837BF710D9AA9082A34__%s__1F3F3D223B93628E7071EA98E786983D__%d__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%d__706934F22BB69837BF710D9AA9082A34__%d__2D018A3188D2090F83E21F4657FA1963__",
                FontUtils.describe(this), id, seq, step, parent.pending.get(), attempt)
        // Code 5261 is used when the alternate code applies, and 5260 otherwise.
        val errorCode = if (ResponseMappers.usesAlternateCode(
                        this
                )
        ) 5261 else 5260
        val failure = parent.kernelFailure(errorCode = errorCode, errorMessage = "unresponsive (${event.count}, $step)")
        failure.appendMessage(true, ResultClassifier.describeResult(this.parent))
        return ResponseMappers.toResult(failure, 0)
    }
    // no state change needed
    return null
}
