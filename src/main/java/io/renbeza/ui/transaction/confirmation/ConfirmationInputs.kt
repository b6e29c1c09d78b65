package io.renbeza.ui.transaction.confirmation

import app.callback.PaymentEvent
import app.callback.PaymentState
import app.ui.locale.TransactionViewState
import app.payment2.Money

/** The flow model the confirmation screen reads its input from (null before the first update). */
internal val TransactionViewState.transactionFlowInput: PaymentState?
    get() = transactionFlowModel

/** The payload of the step the flow waits on; throws when the flow does not wait or the payload is another type. */
internal inline fun <reified T> PaymentState.requireStepInfo(): T {
    val current = step as? PaymentState.Snapshot.Awaiting
        ?: throw IllegalStateException("No awaited step: $step")
    return current.payload as T
}

/** The title and message texts of the confirmation, keyed by status code. */
internal val PaymentState.loyaltyUiText: Map<Any, Pair<String, String>>
    get() = labels

internal operator fun PaymentEvent.Amounts.component1(): Money = amount
internal operator fun PaymentEvent.Amounts.component2(): Money = amountFinal
internal operator fun PaymentEvent.Amounts.component3(): Money? = extraAmount
internal operator fun PaymentEvent.Amounts.component4(): Money? = additionalAmount
