/*
 * Chooses the next flow step from the context's flag bits and its session state. With bit 2 set on
 * a non-secondary context, it may prompt for a passcode or card storage, cancel on NEED_PIN, or go
 * idle. A null or non-processing state maps to authorized, completed, failed, an incoming abort,
 * or a failure with a reason code. A state that is still processing completes the flow.
 */
package transaction

import app.flow.FlowSupport
import app.callback.Aborted as IncomingAbort
import app.callback.PaymentEvent as Request
import app.callback.PaymentEvent as Requests
import app.payment2.Deployment
import app.payment2.Tier
import app.payment2.Transaction2.TransactionState2
import formatting.Formatter
import io.renbeza.sdk.R
import java.util.Locale
import kotlin.reflect.full.isSuperclassOf
import app.parser.ResponseMappers

suspend fun TransactionFlowStep97(context: Transaction2, flow: FlowStep.FlowState2): Any? {
    // The backend's answer as the Completed reducer merged it into the session's record.
    val status = context.session?.state
    // Inside the bit-2 branch, bit 32 is tested before bit 16. When both are set, the passcode
    // prompt wins.
    if (context.flags != 0 && (context.flags and 2) == 2 && !context.isSecondary()) {
        if (context.flags != 0 && (context.flags and 32) == 32) {
            return FlowStep.NeedPinFlow(
                Requests.Request::class,
                R.string.txn__enter_passcode_on_consumer_device,
                Tier.LOCAL,
                context.kernelLoader.timeouts.passcodeMillis,
                args = Triple(
                    context.attempts,
                    context.kernelLoader.account.id,
                    context.kernelLoader.terminal()
                )
            )
        }
        if (context.flags != 0 && (context.flags and 16) == 16) {
            val promptType = Requests.Empty::class
            val setup = context.setup
            val baseType = Request::class
            // The prompt type must derive from the event base type. If it does not, an
            // IllegalArgumentException naming both types is thrown.
            if (!baseType.isSuperclassOf(promptType)) {
                throw IllegalArgumentException(promptType.java.name + " <! " + baseType.qualifiedName)
            }
            // Any entry for this prompt type in promptOverrides skips the store-card prompt and
            // falls through to the NEED_PIN check. Without an entry, a prompt already shown
            // returns null, and otherwise the prompt is requested.
            val enabled = setup.promptOverrides?.get(promptType)
            if (enabled == null) {
                if (context.isPrompted(Requests.Empty::class)) {
                    return null
                }
                return FlowStep.NeedPinFlow(
                    Requests.Empty::class,
                    R.string.txn__store_card,
                    Tier.LOCAL,
                    context.kernelLoader.timeouts.storeCardMillis
                )
            }
        }
        // The backend asked for the card's PIN (NEED_PIN, which set bit 2): the PIN entry opens.
        if (status == TransactionState2.NEED_PIN) {
            return Event.Cancel()
        }
        // The step goes Idle only when nothing is pending. Otherwise it returns null.
        return if (context.pending == null) FlowStep.Idle else null
    }
    // This branch handles a null state or one that is not processing. A processing state skips to
    // the completion at the end.
    if (!(status != null && status.processing)) {
        if (status == TransactionState2.AUTHORIZED) {
            return FlowStep.Authorized()
        }
        if (status?.completed == true) {
            return FlowStep.Completed(null)
        }
        // A recorded failure takes precedence. Otherwise the abort source is APP when the entity's
        // app flag is set, CLOUD for a CLOUD entity, and BACKEND for anything else.
        if (status != null && status.aborted) {
            val failure = context.failure
            if (failure != null) {
                return FlowStep.Failed(failure, Tier.LOCAL)
            }
            val entity = context.info().entity
            val source = if (entity.app) {
                Deployment.APP
            } else if (entity == Deployment.CLOUD) {
                Deployment.CLOUD
            } else {
                Deployment.BACKEND
            }
            return IncomingAbort(source, "incoming $source abort")
        }
        val options = context.kernelLoader.paymentOptions()
        var code: Int? = null
        // Card status codes count only when payment options allow card storage and a card response
        // exists. The first pair of codes gives 5032 and the second pair gives 5030.
        if (options != null && options.storeCard) {
            val response = context.cardResponse
            if (response != null) {
                if (response.statusCode == -1815951922 || response.statusCode == -1609341370) {
                    code = 5032
                } else if (response.statusCode == 1786124113 || response.statusCode == 1371439065) {
                    code = 5030
                }
            }
        }
        val reason = code
            ?: if (status == null || status.failed) 5001 else if (status.declined) 5000 else 5002
        // The message is the state name lowercased with spaces, for example NEED_PIN becomes "need
        // pin". A null state gives "failed".
        val message = status?.name?.lowercase(Locale.ROOT)?.replace("_", " ") ?: "failed"
        var builder = context.buildFailure(12500, reason, message)
        val failure = context.failure
        // An existing failure becomes the builder's base. It takes the new builder's cause only
        // when that cause is non-null, so an absent cause never overwrites the old one.
        if (failure != null) {
            val copy = Formatter.toBuilder(failure)
            val cause = builder.cause
            if (cause != null) {
                copy.cause = cause
            }
            builder = copy
        }
        return ResponseMappers.toFlowResult(builder, 0)
    }
    // A secondary context completes with 4035, and any other context with 4030.
    return FlowSupport.complete(context, false, if (context.isSecondary()) 4035 else 4030, null)
}
