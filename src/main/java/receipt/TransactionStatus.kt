@file:JvmName("TransactionStatus")

package receipt

import app.receipt.toAmount as amountOf
import io.renbeza.sdk.internal.rest.response.TransactionData
import io.renbeza.sdk.internal.rest.response.TransactionState

/** The SDK transaction state the backend state maps to (null when unknown). */
fun TransactionState.getTransactionStatus() = app.receipt.getTransactionStatus(this)

/** The total amount in its currency, or null when either is missing. */
fun TransactionData.toAmount() = this.amountOf()

/** The cardholder verification of the transaction: its CVM result bits, else PIN when the state asks for one. */
fun TransactionData.resolveCvm() = app.receipt.resolveCvm(this, this.getTransactionStatus())
