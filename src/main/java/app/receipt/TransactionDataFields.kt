package app.receipt

import io.renbeza.sdk.internal.rest.response.TransactionData
import java.util.UUID

/*
 * The names the receipt mapper reads on a backend transaction, each over the TransactionData
 * field (JSON key) that carries it.
 */

/** The backend id of the transaction. */
internal val TransactionData.uuid: UUID?
    get() = transactionId

/** The total amount in minor units. */
internal val TransactionData.totalAmount: Long?
    get() = amount

/** The surcharge (fee) in minor units. */
internal val TransactionData.surchargeAmount: Long?
    get() = amountSurcharge

/** The scheme profile id, null when missing or not a number. */
internal val TransactionData.schemeId: Int?
    get() = scheme?.trim()?.toIntOrNull()

/** The masked card number. */
internal val TransactionData.pan: String?
    get() = partialPan

/** The PAN sequence number of the card. */
internal val TransactionData.panSequenceNumber: String?
    get() = panSequence?.toString()

/** The system trace audit number. */
internal val TransactionData.stan: String?
    get() = auditNumber

/** The retrieval reference number. */
internal val TransactionData.retrievalRef: String?
    get() = referenceNumber

/** The authorization (approval) code. */
internal val TransactionData.authCode: String?
    get() = approvalCode

/** The authorization response (action) code. */
internal val TransactionData.authResponseCode: String?
    get() = actionCode

/** The application transaction counter. */
internal val TransactionData.atc: Long?
    get() = transactionCounter

/** The acquirer's terminal id. */
internal val TransactionData.acquirerTerminal: String?
    get() = acquirerTerminalId

/** The merchant number at the acquirer (JSON merchantId). */
internal val TransactionData.merchantNumber: String?
    get() = acquirerStoreId

/** The transaction type code (PURCHASE or REFUND). */
internal val TransactionData.transactionTypeCode: String?
    get() = transactionType

/** The receipt number (JSON erToken). */
internal val TransactionData.receiptNumber: String?
    get() = receiptId

/** The store the transaction ran in; the receipt's session id. */
internal val TransactionData.sequence: Long?
    get() = storeId

/** The CVM results as hex text. */
internal val TransactionData.cvmHex: String?
    get() = cvmStatus?.let { Integer.toHexString(it) }

/** The counterparty (acquirer) name of the receipt's merchant line. */
internal val TransactionData.counterpartyName: String?
    get() = acquirerName

/** The id of the POS request the transaction answers; set when a POS app started it. */
internal val TransactionData.parentUuid: UUID?
    get() = requestId

/** The integrator that started the transaction. */
internal val TransactionData.sourceId: String?
    get() = integratorId

/** Who started the transaction, as the API names it (NONE, APP_SWITCH, APP_LINK, CLOUD_SWITCH). */
internal val TransactionData.source: String?
    get() = entity?.name

/** The card was stored (the transaction carries a card token). */
internal val TransactionData.hasCachedEntry: Boolean?
    get() = cardStored

/** The token of the stored card. */
internal val TransactionData.cachedEntryId: String?
    get() = cardToken

/** The merchant of a receipt: the counterparty line (ReceiptPrinter.layout). */
internal val app.payment3.ReceiptPrinter.merchant: app.payment3.Pair?
    get() = layout
