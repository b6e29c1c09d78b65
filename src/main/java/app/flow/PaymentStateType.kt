package app.flow

import app.callback.PaymentState
import app.callback.PaymentType
import app.parser.ResponseMappers

/** Whether the flow runs a payment or a refund (the type its owner was started with). */
val PaymentState.transactionType: PaymentType?
    get() = ResponseMappers.getTransactionType(this)
