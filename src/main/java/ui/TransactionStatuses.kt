package ui

import app.payment.ui.PaymentUtilsKt
import app.payment.ui.TransactionStatus
import app.payment2.Transaction2

/** The status the transaction shows: paid, refunded, pending, declined, failed, cancelled or aborted. */
fun Transaction2.getTransactionStatus(): TransactionStatus = PaymentUtilsKt.getTransactionStatus(this)
