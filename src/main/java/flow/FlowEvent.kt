package flow

import app.callback.PaymentEvent

/** The events the payment flow's Kotlin steps hand on, by what they mean to the flow. */
object FlowEvent {

    /**
     * The transaction's window has the focus (again) and the payment goes on here: the same answer
     * the tap screen's focus button sends (PaymentEvent.Request), detail telling how focus came.
     */
    @JvmStatic
    fun Focused(detail: String?): PaymentEvent.Request = PaymentEvent.Request(detail)
}
