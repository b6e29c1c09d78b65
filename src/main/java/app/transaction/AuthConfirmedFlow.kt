/*
 * Rejects an unconfirmed authorization prompt with code 5500 and a default message; otherwise it
 * requests a token.
 */
package transaction

import flow.FlowEvent

suspend fun Transaction2.authConfirmedFlow(
    confirmed: app.callback.PaymentEvent.Prompt
): Step {
    return when {
        !confirmed.authorized -> reject(5500, null, confirmed.message ?: "app authorization not confirmed")
        else -> Event.Holder(chain.samProvider.requestToken(context.tag))
    }
}
