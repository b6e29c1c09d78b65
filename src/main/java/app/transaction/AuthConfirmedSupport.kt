package transaction

import app.callback.Aborted
import app.callback.PaymentEvent
import app.sam.SamSessionApi
import app.sam.TokenHandle
import app.tag.Tag2

/*
 * The names the app authorization step (AuthConfirmedFlow.kt) reads.
 */

/** What a payment flow step written in Kotlin hands on: the flow's next event (one of its events, or an abort). */
typealias Step = app.callback.Event

/** The card holder's answer to the app authorization (biometric) prompt: true when confirmed. */
internal val PaymentEvent.Prompt.authorized: Boolean
    get() = required

/** What the prompt's answer says about itself (null when nothing). */
internal val PaymentEvent.Prompt.message: String?
    get() = detail

/** Aborts the transaction with the code, the detailed code and the message (Transaction2.aborted). */
internal fun Transaction2.reject(code: Int, detailCode: Int?, message: String): Aborted = aborted(code, detailCode, message)

/** The SAM's token for the requestor, without an expiry of its own (suspends until the SAM answers). */
internal suspend fun SamSessionApi.requestToken(requestor: Tag2): TokenHandle = requestToken(requestor, null)
