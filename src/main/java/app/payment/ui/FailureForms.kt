package app.payment.ui

import app.flow.FlowContext
import failure.Failure

// Failure forms the screens of this package are written in.

/** The code support staff look a failure up by: its summary (the failure dialog shows the same). */
fun Failure.supportCode(): String? = summary

/**
 * Whether the flow ended because this device may not run it (its attestation failed): such a
 * flow is not retried and its activities are closed.
 */
fun FlowContext.isDisallowed(): Boolean {
    val failure = failure
    return failure != null && ErrorMessagesKt.isAttestationFailure(failure)
}
