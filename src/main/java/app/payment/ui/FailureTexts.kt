package app.payment.ui

import android.content.Context
import failure.Failure

/** The text shown for [failure] (ErrorMessagesKt.getFailureMessage), as the screens call it. */
fun Context.getFailureMessage(failure: Failure): String = ErrorMessagesKt.getFailureMessage(this, failure)

/** True only for the ATTESTATION category (ErrorMessagesKt.isAttestationFailure). */
val Failure.isAttestationFailure: Boolean
    get() = ErrorMessagesKt.isAttestationFailure(this)
