package io.renbeza.ui.main.details

import app.common.ConsumableEvent
import app.payment2.Transaction2
import app.payment3.ReceiptPrinter
import app.ui.main.TransactionDetailsViewState
import result.AsyncResult

/** The value of a result that may not be there yet: null for no result as for a result without value. */
internal fun <T> AsyncResult<T>?.valueOrNull(): T? = this?.valueOrNull()

/** The transaction's receipt, null when it has none. */
internal val Transaction2.receipt: ReceiptPrinter?
    get() = paymentMethod

/** The receipt as text, lines as wide as given (null: the receipt's own width). */
internal fun ReceiptPrinter.format(lineWidth: Int?): String? = print(lineWidth)

/** The once-shown outcome of the last e-mail receipt request, under the name the screen reads. */
internal val TransactionDetailsViewState.message: ConsumableEvent<AsyncResult<Boolean>>?
    get() = receiptOutcome
