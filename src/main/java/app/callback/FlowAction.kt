package app.callback

/**
 * The answers the payment screens' buttons give the flow, under the names the click handler uses:
 * the confirmation screen answers a loyalty change (primary flow, the flow waits on a Confirmation)
 * or a surcharge (secondary flow, a Cancellation); the store-card screen ends its step (Empty).
 */
object FlowAction {
    /** The cardholder's answer to a loyalty change; required tells whether it was accepted. */
    @Suppress("FunctionName")
    fun ConfirmPrimary(detail: String?, required: Boolean): PaymentEvent = PaymentEvent.Confirmation(detail, required)

    /** The cardholder's answer to a surcharge; required tells whether it was accepted. */
    @Suppress("FunctionName")
    fun ConfirmSecondary(detail: String?, required: Boolean): PaymentEvent = PaymentEvent.Cancellation(detail, required)

    /** The awaited answer that ends the store-card step (as TransactionViewModel.finalizeTransaction sends it). */
    @Suppress("FunctionName")
    fun SendingCompleted(): PaymentEvent = PaymentEvent.Empty()
}
