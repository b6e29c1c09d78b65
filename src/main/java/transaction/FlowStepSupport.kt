package transaction

import app.cache.CacheRecord
import app.callback.PaymentState
import app.callback.Processor
import app.context.StateSource
import app.log.RichLogger
import app.payment3.TransactionResult
import id.TerminalState
import kotlin.reflect.KClass
import logging.DetailedRecord

/*
 * The names the payment flow's Kotlin steps (BuildFlowStep2, TransactionFlowStep44/91/97,
 * TimeoutDelayFlow, TimeoutResumeStep, UnresponsiveCheckFlow) read on the transaction state and its
 * events, each over the field or member that holds the value.
 */

/** How often a failed start is retried: the flow's configured attempts (1..12, 6 when unset). */
internal val TransactionFlow.count: Int
    get() = attempts ?: 0

/** The host's state for logs (StateSource.toDescription): [state]'s text where it can't be read. */
internal fun StateSource.summary(state: TerminalState?): String? = toDescription(state)

/** The transaction fails with error [type] and detailed [code]: a transaction error event. */
internal fun Transaction2.failWith(type: Int, code: Int, message: String?): Event.Fault =
    transactionError(type = type, code = code, message = message)

/** The time a status change is due (epoch milliseconds); null for an immediate change. */
internal val Event.Change.timestamp: Long?
    get() = at

/** The input the request waits for: the transaction's step while the request is open. */
internal val Event.Request.key: PaymentState.Snapshot.Awaiting
    get() = input

/** What the request produces once its time is up; null when it produces nothing. */
internal val Event.Request.result: Function0<Event>?
    get() = callback

/** The transaction this one belongs to (the parent transaction of a nested flow, else itself). */
internal fun Transaction2.parentTxn(): Transaction2 = getParentTxn()

/** The flow state the transaction runs with (its snapshot). */
internal val Transaction2.setup: TransactionFlow2
    get() = snapshot

/** The prompts already settled for this flow, by prompt type (the snapshot's flag map). */
internal val TransactionFlow2.promptOverrides: Map<KClass<out app.callback.Outcome>, Boolean>?
    get() = flagMap

/** The status of the flow state. */
internal val TransactionFlow2.status: PaymentState.Status
    get() = state

/** The card-read step the kernel is in (null before the first read). */
internal val Transaction2.phase: PaymentState.Snapshot.Progressing.Step?
    get() = nextStep

/** The transaction's trace log. */
internal val Transaction2.traceLog: RichLogger
    get() = trace

/** Logs a built record at [level] (as RichLogger.logDeferred does). */
internal fun RichLogger.logDetailed(level: Int, record: DetailedRecord, tag: String?) = logDeferred(level, record, tag)

/** The kernel could not do what was asked: a kernel error event with detailed [code]. */
internal fun Transaction2.reject(code: Int, message: String?): Event.Fault = Transaction2.kernelError(this, code, message)

/** How many times the kernel session's cache window was started (its revision). */
internal fun CacheRecord.attemptCount(): Int = priority

/**
 * The builder of a kernel failure: [code] is the error code (12200 by default), [errorCode] the
 * detailed code.
 */
internal fun Transaction2.kernelFailure(
    code: Int = 12200,
    errorCode: Int? = null,
    errorMessage: String? = null,
    detail: String? = null,
    exception: failure.FailureException? = null,
): app.error.AppErrorBuilder = Transaction2.`kernelFailure$default`(this, code, errorCode, errorMessage, detail, exception, 0)

/** The option bits of the transaction (bit 2 prompts, 16 store card, 32 passcode on the consumer device). */
internal val Transaction2.flags: Int
    get() = timeoutSecs

/** True when the flow runs for a secondary session (the session state's secondary flag). */
internal fun Transaction2.isSecondary(): Boolean = app.parser.ResponseMappers.hasSecondaryFlag(this)

/** The flow the transaction runs in: its timeouts, payment options and terminal. */
internal val Transaction2.kernelLoader: TransactionFlow
    get() = context

/** The terminal the flow's session host captures with. */
internal fun TransactionFlow.terminal(): Any? = hostConfig.captureSettings.terminal

/** The store-card option the flow runs with (its session config's). */
internal fun TransactionFlow.paymentOptions(): app.callback.StoreCard? = storeCard

/** True when the consumer has answered the prompt of [type] already. */
internal fun Transaction2.isPrompted(type: KClass<out app.flow.Flow>): Boolean = isSatisfiedBy(type)

/** The flow the transaction runs in, with the party it runs for (entity). */
internal fun Transaction2.info(): Processor = getFlow()

/** The backend's answer for the card (the transaction result it reported). */
internal val Transaction2.cardResponse: TransactionResult?
    get() = errorDetail

/** The response code of the result, as the hash the result keys its codes by. */
internal val TransactionResult.statusCode: Int?
    get() = responseCodeHash

/** The state of the transaction the flow ended with. */
internal val app.payment2.Transaction2.status: app.payment2.Transaction2.TransactionState2
    get() = state

/** The builder of a transaction failure with error [type] and detailed [code]. */
internal fun Transaction2.buildFailure(type: Int, code: Int, message: String?): app.error.AppErrorBuilder =
    transactionFailure(code = type, detail = code, message = message)

/** How long the passcode prompt on the consumer device waits: the tap timeout. */
internal val TransactionFlow.DefaultTimeouts.passcodeMillis: Long
    get() = tapTimeout

/** How long the store-card prompt waits. */
internal val TransactionFlow.DefaultTimeouts.storeCardMillis: Long
    get() = debounceMillis

/**
 * A transaction failure (category TRANSACTION) with error [resultCode], detailed [errorCode] and
 * [errorMessage], as the SKM key derivation reports it.
 */
internal fun AppError(resultCode: Int, errorCode: Int?, errorMessage: String?): app.error.AppError {
    val builder = app.error.AppErrorBuilder()
    builder.category = failure.FailureCategory.TRANSACTION
    builder.code = resultCode
    builder.detailedCode = errorCode
    builder.message = errorMessage
    return builder.build()
}
