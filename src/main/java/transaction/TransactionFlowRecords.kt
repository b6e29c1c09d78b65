package transaction

import app.context.SessionHost
import app.payment2.Deployment
import app.payment2.Identified
import app.payment2.Transaction2.CardholderVerification
import app.payment2.Transaction2.TransactionState2
import app.payment2.Transaction2.TransactionType
import app.payment3.Money
import app.payment3.TransactionResult
import app.receipt.stan
import app.receipt.counterpartyName
import app.work.WorkScheduler
import io.renbeza.sdk.internal.rest.response.TransactionData
import java.util.UUID

/*
 * The record, scheduler and reader members TransactionFlowKt.kt calls, over DeviceRecord's copy,
 * the session's work scheduler and transaction manager, the flow's queries and the PIN controller.
 * Which record slot each value lands in follows the receipt mapping (TransactionData.toRecord) and
 * the record's summary (RequestBuilder), which read the same values from both sides.
 */

/** The merchant of the transaction as the record keeps it: its name under the scheme profile. */
internal fun Amount(name: String, profile: app.payment3.Amount): app.payment3.Pair = app.payment3.Pair(name, profile)

/** The wallet (merchant) name the transaction ran under. */
internal val TransactionData.walletName: String?
    get() = counterpartyName

/** The system trace audit number of a transaction. */
internal class Tender(@JvmField val value: String)

/** The audit number of the transaction, left-padded to 6 digits as the receipt prints it; null when missing. */
internal val TransactionData.tender: Tender?
    get() = stan?.let { Tender(it.trim().padStart(6, '0')) }

/** The transaction type of the transaction (a purchase when the code is missing or unknown). */
internal val TransactionData.entryMode: TransactionType
    get() = app.receipt.getTransactionType(this)

/** The payment result the record holds, whose status follows the transaction's. */
internal val DeviceRecord.method: TransactionResult?
    get() = session

/**
 * Merges the values the backend reported into the record (DeviceRecord.copy); null keeps the
 * record's value.
 */
internal fun DeviceRecord.copy(
    status: TransactionState2? = null,
    entity: Deployment? = null,
    id: UUID? = null,
    reference2: String? = null,
    tick: Long? = null,
    project: Identified? = null,
    amount: app.payment3.Pair? = null,
    currency: String? = null,
    card: app.payment3.CardScheme? = null,
    cardName: String? = null,
    tender: String? = null,
    paymentAmount: Money? = null,
    source: Deployment? = null,
    paymentInfo: TransactionResult? = null,
    deviceSlot: String? = null,
    deviceEntry: TransactionType? = null,
    deviceType: Char? = null,
    terminalIdent: String? = null,
    iso: String? = null,
    method: CardholderVerification? = null,
): DeviceRecord = DeviceRecord.copy(
    this, status, entity ?: source, id, null, terminalIdent, null, project, null, amount, currency,
    card, cardName, tick, paymentAmount, null, deviceEntry, method, null, iso, reference2, deviceType,
    tender, deviceSlot, null, paymentInfo, null, null, null, 0,
)

/** Sets the status and id of the record and its payment result (the result given, else the record's). */
internal fun DeviceRecord.copy(
    status: TransactionState2?,
    id: UUID?,
    method: TransactionResult?,
): DeviceRecord = DeviceRecord.copy(
    this, status, null, id, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null, null, method, null, null, null, 0,
)

/** The store of the session's transaction records: its transaction manager. */
internal fun SessionHost.records(): TransactionManager = captureSettings

/**
 * Keeps the stored token of the transaction in step with its record. A token of another
 * transaction that still waits for its completion is not replaced; a record without an id
 * stores nothing.
 */
internal fun TransactionManager.update(record: DeviceRecord) {
    val id = record.uuid ?: return
    val saved = tokenProperty.read()
    if (saved != null && saved.id != id && saved.state == TransactionState2.AUTHORIZED) return
    val owner = if (saved != null && saved.id == id) saved.owner else null
    tokenProperty.write(DeviceRecord.Token(id, record.state, record.type, owner))
}

/** The scheduler the session queues its work on (null when it has none). */
internal fun SessionHost.scheduler(): WorkScheduler? = overlayState

/**
 * Queues [task] as work [priority] (its work id) under [name], with a linear backoff starting at
 * [delay]; the task fills the work's input data.
 */
@Suppress("UNCHECKED_CAST")
internal fun WorkScheduler.submit(
    priority: Int,
    name: String? = null,
    delay: Int,
    task: Function1<Nothing, Any?>,
): androidx.work.Operation = enqueueChained(
    priority, null, name, delay, androidx.work.BackoffPolicy.LINEAR,
    task as Function1<Map<Int, Any?>, Unit>,
)

/** The report of a transaction's state: its id, the reporting entity and the transaction. */
internal typealias TransactionReportTask = MetadataMapFiller

/** The report of a pending payment request: the request and the transaction it runs in. */
internal typealias PaymentRequestTask = MapFiller

/**
 * Ends the flow's requirement queries once the backend answered: [aborted] cancels them, else they
 * complete with [active].
 */
internal fun TransactionFlow.setReaderActive(aborted: Boolean, active: Boolean) = finishQueries(aborted, active)

/** The PIN pad the transaction shows (its PIN controller). */
internal val Transaction2.presenter: PinController?
    get() = flow

/** Closes the PIN pad; [refresh] refreshes the cache first. */
internal fun PinController.update(refresh: Boolean) = finish(refresh)
