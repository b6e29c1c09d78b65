/*
 * Validates the transaction options through the context owner and maps the outcome to a step. It
 * returns a 4010 failure when nothing loaded, a 5020 failure when loading gave no options, and
 * otherwise an Options event.
 */
package transaction

import device.NativeModule
import events.EventBus
import io.renbeza.sdk.internal.rest.response.TransactionOptions
import options.OptionsMapper

suspend fun Transaction2.optionsLoadFlow(): Step {
    val (options: TransactionOptions?, loaded: Boolean, message: String?) = context.owner.validateOptions(this)
    return when {
        loaded -> {
            // Once options load, a DISPOSE action is posted on the request's event bus before
            // either outcome is built.
            EventBus.post(request.events, NativeModule.Action.DISPOSE, null)
            when (options) {
                null -> Transaction2.failure(this, 0, 5020, "options failure", message, null, null, 0, 113)
                else -> {
                    val restrictions = OptionsMapper.restrictions(options)
                    // A restricted result marks the payment, if present, as restricted and logs
                    // it.
                    if (restrictions != null && restrictions.isRestricted()) {
                        val payment = this.payment
                        if (payment != null) {
                            payment.restricted = true
                        }
                        eventLog.log(
                            6,
                            "__81F58BF5B984B7883B469E74865FACE6E4A79C988FD45CB67D7A02DB62D6974F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            payment, restrictions
                        )
                    }
                    Event.Options(options)
                }
            }
        }
        else -> FlowSteps.failure(this, true, 4010, null)
    }
}
