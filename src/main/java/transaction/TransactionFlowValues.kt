package transaction

import app.error.AppErrorBuilder
import app.payment3.Money
import nfc.ErrorCode
import nfc.NfcError
import nfc.TransactionResult
import nfc.TransactionResult2

/*
 * The members TransactionFlowKt.kt calls on the amounts, the card read result and the error
 * builder, over what app.payment3.Money, nfc.TransactionResult2 and AppErrorBuilder offer.
 */

/** The scheme name of the card (its name). */
internal val app.payment3.Amount.schemeName: String?
    get() = title

/** The scheme label of a card scheme ("N/A" when it has none), as its templates fill @{scheme}. */
internal val app.payment3.CardScheme.schemeName: String?
    get() = schemeLabel

/** The amount in minor units, which must be positive for a discount split. */
internal fun Money.discountValue(): Long = value

/** The part of this amount taken off by [finalAmount] and its percentage of this amount. */
internal fun Money.splitDiscount(finalAmount: Money): Pair<Money, Double> = createRequest(finalAmount)

/** What [amount] loses to reach this final amount: amount - this. */
internal fun Money.discountFrom(amount: Money): Money = amount - this

/** The read's error code (NONE when the read had none). */
internal val TransactionResult2.error: ErrorCode?
    get() = errorCode

/** The kernel outcome of the read. */
internal val TransactionResult2.status: TransactionResult?
    get() = outcome

/** The NFC condition behind an NFC_ERROR, if any. */
internal val TransactionResult2.nfcError: NfcError?
    get() = nfcErrorCondition

/** The outcome with its error and NFC condition for logs (ResultClassifier.describeResult). */
internal fun TransactionResult2.describe(): String? = ResultClassifier.describeResult(this)

/** True when the kernel reported a card error as the outcome. */
internal fun TransactionResult2.isCardError(): Boolean = outcome == TransactionResult.CARD_ERROR

/**
 * Marks the error as one of the card read: appends the read details to its message (merged into
 * the existing message when [merge] is set).
 */
internal fun AppErrorBuilder.markCardError(merge: Boolean, details: String?) = appendMessage(merge, details)

/** The card data the error carries (its payload). */
internal var AppErrorBuilder.cardData: Any?
    get() = payload
    set(value) {
        payload = value
    }
