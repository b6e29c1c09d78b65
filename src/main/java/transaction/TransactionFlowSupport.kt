package transaction

import app.receipt.dateTime
import app.error.AppErrorBuilder
import app.payment2.Deployment
import app.payment3.Amount
import app.payment3.OperatorImpl
import failure.Failure
import io.renbeza.sdk.internal.rest.response.TransactionData
import io.renbeza.sdk.internal.rest.response.TransactionState
import java.util.UUID

/*
 * The names TransactionFlowKt.kt reads on the transaction state, each over the field or member
 * of Transaction2 (and its snapshot, flow and records) that holds the value.
 */

/** The payment request the transaction runs (the configured transaction, null before it is set). */
internal val Transaction2.request: app.payment3.Transaction2?
    get() = config

/** The configuration a payment request runs with: the operator (merchant profile set) of its record. */
internal class RequestConfig(@JvmField val operator: OperatorImpl)

/** The configuration of the requested transaction (its record's operator). */
internal val app.payment3.Transaction2.config: RequestConfig
    get() = RequestConfig(record.kind)

/** The scheme profile of a scheme id given as text; null for a missing or non-numeric id. */
internal fun OperatorImpl.resolveProfile(scheme: String?): Amount? = resolveProfile(scheme?.trim()?.toIntOrNull())

/** The options of the running flow: the status its snapshot is in and its option bits. */
internal class FlowOptions(
    @JvmField val step: app.callback.PaymentState.Status,
    @JvmField val flags: Int,
)

/** The options of the flow as its snapshot holds them. */
internal val Transaction2.options: FlowOptions
    get() = FlowOptions(snapshot.state, snapshot.flags)

/** The option bits of the snapshot (1 and 8 report the transaction, 4 reports for the flow's entity). */
internal val TransactionFlow2.flags: Int
    get() = mode

/** The current step of the flow (the operation, else the snapshot's flow state). */
internal fun Transaction2.currentState(): app.callback.Step? = step

/** How many polls the transaction has made (the snapshot's attempt count). */
internal val Transaction2.count: Int
    get() = snapshot.attempts

/** The most polls the flow makes before it times out (its configured attempts). */
internal val TransactionFlow.maxPolls: Int
    get() = attempts ?: 0

/** The logger of the transaction. */
internal val Transaction2.log: app.log.RichLogger
    get() = logSink

/** True when the transaction came in over a POS link. */
internal fun Transaction2.isLinkMode(): Boolean = context.deployment == Deployment.POS_LINK

/** The passcode attempts made on a consumer device (the last reported count). */
internal val Transaction2.passcodeAttempts: Int?
    get() = lastCode

/** How often the card read was restarted. */
internal val Transaction2.restarts: Int
    get() = retries

/** The request id of the transaction for logs (the snapshot's uuid). */
internal val Transaction2.requestId: UUID?
    get() = snapshot.uuid

/** The party the PIN entry's flow acts for. */
internal val PinController.entity: Deployment
    get() = activityHost.flow.entity

/** The card data an earlier failure carried (its payload), null when there is none. */
internal fun Failure.cardData(): Any? = (this as? app.error.AppError)?.payload

/**
 * A transaction error event: [type] is the error code (12000 by default), [code] the detailed
 * code, [severity] the event flags.
 */
internal fun Transaction2.transactionError(
    type: Int = 12000,
    code: Int? = null,
    message: String? = null,
    detail: String? = null,
    subCode: Int? = null,
    cause: Throwable? = null,
    severity: Int = 0,
): Event.Fault = Transaction2.`transactionError$default`(this, type, code, message, detail, subCode, cause, severity, 0)

/** The builder of a transaction error: [type] is the error code (12000 by default), [code] the detailed code. */
internal fun Transaction2.transactionErrorBuilder(
    type: Int = 12000,
    code: Int? = null,
    message: String? = null,
    detail: String? = null,
    subCode: Int? = null,
): AppErrorBuilder = Transaction2.`transactionFailure$default`(this, type, code, message, detail, subCode, 0)

/** The backend's transaction id. */
internal val TransactionState.id: UUID?
    get() = transactionId

/** The reference number of the transaction. */
internal val TransactionData.reference: String?
    get() = referenceNumber

/** The merchant (acquirer store) id of the transaction. */
internal val TransactionData.merchantId: String?
    get() = acquirerStoreId

/** The ISO currency code of the transaction. */
internal val TransactionData.currency: String?
    get() = currencyCode

/** The entry code of the transaction: its batch number type, whose first character the record keeps (as the receipt record does). */
internal val TransactionData.entryCode: String?
    get() = batchType

/** The AID of the card, which names its card scheme. */
internal val TransactionData.cardKind: String?
    get() = aid

/** The name of the card. */
internal val TransactionData.cardLabel: String?
    get() = cardName


/** The transaction the record describes (its job record, built on first use). */
internal val DeviceRecord.summary: app.payment3.JobRecord?
    get() = lazyHash.value as app.payment3.JobRecord?

/** The backend id of the transaction the record holds. */
internal val DeviceRecord.id: UUID?
    get() = uuid

/** The window flags a transaction activity must carry: FLAG_SECURE, which the transaction screen sets. */
internal fun app.context.SessionHost.windowFlags(): Int = android.view.WindowManager.LayoutParams.FLAG_SECURE

/** The time of the transaction: transactionDate comes as epoch milliseconds; null when missing or not a number. */
internal val TransactionData.timestamp: Long?
    get() = dateTime?.value
