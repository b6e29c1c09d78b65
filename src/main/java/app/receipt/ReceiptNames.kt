package app.receipt

import app.connect.ConnectionId
import app.format.LocaleKey
import app.format.ScopedStore
import app.format.TemplateParser
import app.layout.ExpressionGroup
import app.layout.ReceiptLayout
import app.model.IdValue
import app.payment3.CardScheme
import app.payment3.LocalizedName
import app.payment3.ReceiptPrinter
import io.renbeza.sdk.internal.rest.response.PendingTransactionData.PendingTransactionOptions
import io.renbeza.sdk.internal.rest.response.PendingTransactionData
import io.renbeza.sdk.internal.rest.response.TransactionData
import io.renbeza.sdk.internal.rest.response.TransactionOptions
import java.util.UUID

// The names the mapping functions of this package read, over the fields the DTOs (by their wire names) and the
// receipt classes declare.

internal val TransactionData.uuid: UUID? get() = transactionId
/** The store the transaction was made in: the record's and the receipt's store id. */
internal val TransactionData.sequence: Long? get() = storeId
/** transactionDate comes as epoch milliseconds. */
internal val TransactionData.dateTime: IdValue? get() = transactionDate?.trim()?.toLongOrNull()?.let { IdValue(it) }
internal val TransactionData.totalAmount: Long? get() = amount
internal val TransactionData.surchargeAmount: Long? get() = amountSurcharge
internal val TransactionData.transactionTypeCode: String? get() = transactionType
/** The acquirer's code and name (the receipt's AI and AMN). */
internal val TransactionData.symbolCode: String? get() = acquirerId
internal val TransactionData.symbolDescription: String? get() = acquirerName
internal val TransactionData.schemeId: Int? get() = scheme?.trim()?.toIntOrNull()
/** The card name the backend gives, label of a scheme the operator doesn't know. */
internal val TransactionData.schemeHint: String? get() = cardName
internal val TransactionData.counterpartyName: String? get() = walletName
internal val TransactionData.hasCachedEntry: Boolean? get() = cardStored
internal val TransactionData.cachedEntryId: String? get() = cardToken
internal val TransactionData.cachedEntryData: String? get() = providerId
/** A transaction started by a POS action request has that request as its parent. */
internal val TransactionData.parentUuid: UUID? get() = requestId
internal val TransactionData.sourceId: String? get() = integratorId
internal val TransactionData.source: String? get() = entity?.name
/** The approval code: the record's auth code (the details screen's approval code row). */
internal val TransactionData.receiptNumber: String? get() = approvalCode
internal val TransactionData.retrievalRef: String? get() = referenceNumber
internal val TransactionData.tierCode: String? get() = batchType
internal val TransactionData.stan: String? get() = auditNumber
internal val TransactionData.merchantNumber: String? get() = acquirerStoreId
internal val TransactionData.acquirerTerminal: String? get() = acquirerTerminalId
internal val TransactionData.pan: String? get() = partialPan
internal val TransactionData.panSequenceNumber: String? get() = panSequence?.toString()
internal val TransactionData.atc: Long? get() = transactionCounter
internal val TransactionData.tccOverride: String? get() = conditionCode
internal val TransactionData.authCode: String? get() = approvalCode
internal val TransactionData.authResponseCode: String? get() = actionCode
/** The CVM result bits, as hex. */
internal val TransactionData.cvmHex: String? get() = cvmStatus?.let { Integer.toHexString(it) }
internal val TransactionData.responseCodeHash: String? get() = message
internal val TransactionData.responseDetail: String? get() = errorCode
internal val TransactionData.responseMessage: String? get() = messageCode

internal val TransactionOptions.responseCode: String? get() = statusCode
internal val TransactionOptions.responseCodeHash: String? get() = message
internal val TransactionOptions.responseDetail: String? get() = errorCode
internal val TransactionOptions.responseMessage: String? get() = messageCode

internal val PendingTransactionData.initiator: String? get() = integratorId
internal val PendingTransactionOptions.receiptTier: String? get() = receipt
internal val PendingTransactionOptions.appTitles: String? get() = appTitle
internal val PendingTransactionOptions.appTexts: String? get() = appText
internal val PendingTransactionOptions.suppressAppNotification: Boolean? get() = suppressPush

/** The connection of a pending request: the deployment that sent it, the request, its origin tag and code. */
internal fun ConnectionId(remoteId: String, requestId: UUID, origin: String, correlationRef: Long?, ts: Long?) =
    ConnectionId(remoteId, null, requestId, origin, ts, correlationRef?.toInt(), null, null)

internal val ReceiptPrinter.merchant get() = layout

/** A scheme is keyed by its AID. */
internal val CardScheme.aid: String get() = upperName
internal val CardScheme.scheme: String? get() = schemeLabel
internal val CardScheme.cardName: String get() = displayName

/** The layout a receipt looks up: terminal prefix, scheme AID and locale. */
internal val LocalizedName.layoutKey: LocaleKey get() = resolved.value as LocaleKey
internal val LocaleKey.aid: String? get() = currency
internal val LocaleKey.symbolCode: String? get() = country
/** The keys tried after this one, ending with the default key. */
@Suppress("UNCHECKED_CAST")
internal val LocaleKey.fallbacks: List<LocaleKey> get() = (allKeys.value as Set<LocaleKey>).filter { it != this }

internal val ScopedStore.cache get() = entries
internal val ScopedStore.store get() = secureStore
internal val ScopedStore.parser get() = settings
internal fun ScopedStore.defaultLayout(): ReceiptLayout = current()
internal val TemplateParser.keepSource get() = strict

internal val ReceiptLayout.version: Int get() = lineWidth

internal typealias LayoutLine = ExpressionGroup

/** One line group of a stored layout; a plain row's group is required, [raw] keeps its source text. */
internal fun LayoutLine(plain: Boolean, raw: String?) = ExpressionGroup(plain, ArrayList<Any>(), raw, 0)

/** The resources of [LocalizedResources.resources], read as [T]. */
internal inline fun <reified T : Any> Lazy<*>.value(id: Int): T = (value as android.content.res.Resources).value(id)

internal val app.tag.LanguageTag.id: String get() = name
internal val app.payment2.MerchantAccount.deployment get() = entity
internal val transaction.Purger.layouts get() = controller
