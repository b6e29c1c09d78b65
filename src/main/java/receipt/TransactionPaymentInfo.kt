@file:JvmName("TransactionPaymentInfo")

package receipt

import app.payment2.Transaction2.TransactionState2
import app.payment3.TransactionResult
import app.receipt.responseCodeHash
import app.receipt.responseDetail
import app.receipt.responseMessage
import app.receipt.symbolCode
import app.receipt.symbolDescription
import app.receipt.uuid
import io.renbeza.sdk.internal.rest.response.TransactionData

/**
 * The payment result of the transaction under the SDK status already worked out for it (as
 * getTransactionStatus gives it); null when there is no status.
 */
fun TransactionData.toPaymentInfo(status: TransactionState2?): TransactionResult? {
    if (status == null) return null
    return TransactionResult(
        this.symbolCode ?: this.symbolDescription,
        this.uuid,
        status,
        this.responseCode,
        this.responseCodeHash,
        this.responseDetail,
        this.responseMessage,
    )
}
