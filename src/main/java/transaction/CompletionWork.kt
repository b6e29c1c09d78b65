/*
 * Runs as background work that lists the session's transactions and drives each matching one
 * through an AuthorizationFlowStep, which reports a CompletionResult for a completion or a
 * cancellation. For cloud sources, an empty list can fall back to fetching the single transaction
 * named by transactionFilter. doWork skips transactions that are already completing or cancelling
 * or that don't match the filter, suspends on each step until it resumes, and folds the
 * per-transaction statuses into one result in which FAILURE outranks RETRY. The filter,
 * configuration and source come lazily from the find lookups, and checkState gates the run on the
 * SDK state.
 */
package transaction

import androidx.work.WorkerParameters
import app.context.SdkContext
import app.context.SessionHost
import app.work.WorkerBase
import app.work.WorkResult
import app.payment3.JobRecord
import app.mapping.TransactionListRequest
import app.mapping.FetchTransactionOperation
import app.receipt.toRecord
import app.status.Delays
import app.logging.DeferredMessage
import app.error.AppError
import app.payment2.Deployment
import app.access.requestAccess
import app.font.FontUtils
import text.displayName
import id.TerminalState
import v4.TransactionStateSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID

/**
 * This work attempts completing or cancelling transactions, either all of them or the one matching [transactionFilter].
 */
class CompletionWork(sdkContext: SdkContext, parameters: WorkerParameters) : WorkerBase<Any?>(sdkContext, parameters, 300) {

    /**
     * Outcome that one AuthorizationFlowStep hands back through the continuation: the status
     * folded into doWork's result, whether it was a completion or a cancellation, and optionally
     * the handled record and a state snapshot.
     */
    class CompletionResult(
        val status: WorkResult,
        val completion: Boolean,
        val transaction: JobRecord?,
        val metadata: TransactionStateSnapshot?
    ) {

        /**
         * Value equality over all four fields, matching hashCode below so that equal results hash
         * alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompletionResult) return false
            if (status != other.status) return false
            if (completion != other.completion) return false
            if (transaction != other.transaction) return false
            if (metadata != other.metadata) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + (if (completion) 1 else 0)
            result = 31 * result + (transaction?.hashCode() ?: 0)
            result = 31 * result + (metadata?.hashCode() ?: 0)
            return result
        }

        /**
         * With completion false and neither transaction nor metadata, the text reads
         * "[cancellation=" plus the status and "]"; any present parts follow after "; ", joined by
         * "/" when both exist.
         */
        override fun toString(): String = buildString(100) {
            append("[")
            append(if (completion) "completion" else "cancellation")
            append("=")
            append(status)
            when {
                transaction != null && metadata != null -> append("; ").append(transaction).append("/").append(metadata).append("]")
                transaction != null -> append("; ").append(transaction).append("]")
                metadata != null -> append("; ").append(metadata).append("]")
                else -> append("]")
            }
        }
    }

    /**
     * Unsynchronised lazies resolved on first read; the key initializer below reads
     * transactionFilter, so findMatchingListFilter already runs during construction, which needs
     * this delegate declared above key.
     */
    private val transactionFilterLazy: String? by lazy(LazyThreadSafetyMode.NONE) { findMatchingListFilter()?.value }

    private val modeLazy: Deployment? by lazy(LazyThreadSafetyMode.NONE) { findGatewayEndpoint()?.configuration }

    private val sourceLazy: Deployment? by lazy(LazyThreadSafetyMode.NONE) { findInitOutput()?.source }

    val transactionFilter: String?
        get() = transactionFilterLazy

    override val state: TerminalState = TerminalState.WORKING

    /** The session (registry), under the name the completion steps read it by. */
    @JvmField
    val app: SessionHost = registry

    /** The session whose transaction manager the completion steps fetch through (getManager). */
    @JvmField
    val transactions: SessionHost = registry

    /** The deployment the work runs for (config). */
    val deployment: Deployment?
        get() = config

    /**
     * Any filter other than "all", null included, yields "txn_cmp_single"; only "all" yields
     * "txn_cmp_all".
     */
    override val key: String = "txn_cmp_" + (if (transactionFilter != "all") "single" else transactionFilter)

    override val config: Deployment?
        get() = modeLazy

    private val source: Deployment?
        get() = sourceLazy

    /**
     * @return The error preventing this work unless the SDK is processing, and whether the SDK is processing.
     */
    override fun checkState(): Pair<AppError?, Boolean> {
        // While the SDK is processing, no error is reported; otherwise the error comes from
        // fetchRecord.
        val processing = sdkContext.state == TerminalState.PROCESSING
        return Pair(if (processing) null else fetchRecord(), processing)
    }

    override fun isUnfiltered(): Boolean = transactionFilter == null

    /**
     * Fixed delay of 10, whatever the reason.
     */
    override fun backoff(reason: String): Delays = Delays(10)

    /**
     * Access is requested with a predicate that accepts any ready state or WORKING.
     */
    override fun fetchRecord(): AppError? = sdkContext.requestAccess { it.ready || it == TerminalState.WORKING }

    override fun toString(): String = FontUtils.describeWithArgs(this, displayName(name), arrayOf<Any?>(runAttempt(), transactionFilter), false)

    /**
     * Executes this work attempting completing or cancelling all matching [JobRecord]s.
     *
     * @return The combined result and the transactions that were handled successfully.
     */
    override suspend fun doWork(): Pair<WorkResult, List<JobRecord>> {
        // prevStatus carries the folded result returned at the end, and status holds the latest
        // transaction's outcome; both start as NO_OP, so an empty list yields NO_OP.
        var prevStatus = WorkResult.NO_OP
        var status = WorkResult.NO_OP
        val transactions = ArrayList<JobRecord>()
        try {
            val session = sdkContext.terminal().session()
            val self = TransactionListRequest(session)
            self.tag = tag
            var parseText: List<JobRecord> = sdkContext.executeRequest(self, null) as List<JobRecord>
            // The fallback applies only to cloud sources: an empty list plus a filter naming one
            // transaction triggers a direct fetch by id.
            if (parseText.isEmpty() && source == Deployment.CLOUD) {
                val split = transactionFilter
                if (split != null) {
                    val deliver = try {
                        // "all" and strings that are not UUIDs both give null, which skips the
                        // fetch instead of failing the work.
                        if (split != "all") UUID.fromString(split) else null
                    } catch (e: Throwable) {
                        null
                    }
                    if (deliver != null) {
                        val mode = FetchTransactionOperation(deliver, null)
                        mode.tag = tag
                        val interceptor = sdkContext.executeRequest(mode, null) as io.renbeza.sdk.internal.rest.response.TransactionData?
                        val record = interceptor?.toRecord(session)
                        if (record != null) {
                            parseText = listOf(record)
                        }
                    }
                }
            }
            val logger = log
            // Level 4 message with the list and this work; format may return a DeferredMessage,
            // written through writeDeferred, or a plain message, and a null result writes nothing.
            if (logger != null && logger.isLoggable(4)) {
                val message = logger.format(
                    arrayOf<Any?>(parseText, this),
                    "__D5D88CA90772B1CAB14C5816AF99E7B1ADE1D42D61196FCC66C42ABC85309F31520B342406A18B382597D03811D06497FC51E81D88024E4611FAF1AB814B4A66C9074B137DCAA19C763EFF65F4A0B8C7B33B8DE5D56289CF9CF2405BDB428091__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                )
                if (message is DeferredMessage) {
                    logger.writeDeferred(4, message, logger.origin())
                } else if (message != null) {
                    logger.write(4, message, logger.origin())
                }
            }
            for (transaction in parseText) {
                status = when {
                    // Transactions already completing or cancelling are logged at level 3 and left
                    // alone as NO_OP.
                    transaction.state.completing -> {
                        val stateLogger = log
                        if (stateLogger != null && stateLogger.isLoggable(3)) {
                            val message = stateLogger.format(
                                arrayOf<Any?>(transaction, this),
                                "__CE8B45CB7EBB494A3E89708F7D939107487E9AF62EEA7DD134A15B5665B33F0D42B79BD5EC0A7987BEC458E650D291A3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                            )
                            if (message is DeferredMessage) {
                                stateLogger.writeDeferred(3, message, stateLogger.origin())
                            } else if (message != null) {
                                stateLogger.write(3, message, stateLogger.origin())
                            }
                        }
                        WorkResult.NO_OP
                    }
                    transaction.state.cancelling -> {
                        val stateLogger = log
                        if (stateLogger != null && stateLogger.isLoggable(3)) {
                            val message = stateLogger.format(
                                arrayOf<Any?>(transaction, this),
                                "__CE8B45CB7EBB494A3E89708F7D9391073A2C49A4E0446CF4C1284B0C2441DD574C593FEDD0A8178EA59039115B6C097A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                            )
                            if (message is DeferredMessage) {
                                stateLogger.writeDeferred(3, message, stateLogger.origin())
                            } else if (message != null) {
                                stateLogger.write(3, message, stateLogger.origin())
                            }
                        }
                        WorkResult.NO_OP
                    }
                    // Only "all" or the transaction's exact id string lets a transaction through
                    // to the flow step.
                    transactionFilter != "all" && transactionFilter != transaction.id.toString() -> WorkResult.NO_OP
                    else -> {
                        val codeNamePointCallback = AuthorizationFlowStep(this, tag, transaction)
                        // Suspends until the step resumes the continuation with its
                        // CompletionResult; cancelling this coroutine cancels the handle returned
                        // by invoking the step.
                        val outcome = suspendCancellableCoroutine<CompletionResult> { continueAttempt ->
                            val handle = codeNamePointCallback.invoke(continueAttempt)
                            continueAttempt.invokeOnCancellation { handle.cancel() }
                        }
                        when {
                            // Non-success statuses pass through unchanged; on success, the
                            // returned record, when present, joins the list handed back.
                            outcome.status != WorkResult.SUCCESS -> outcome.status
                            else -> {
                                val record = outcome.transaction
                                if (record != null) {
                                    transactions.add(record)
                                }
                                outcome.status
                            }
                        }
                    }
                }
                // A failure is kept, and so is a retry unless a failure follows.
                if (!(prevStatus == WorkResult.FAILURE || status != WorkResult.FAILURE && prevStatus == WorkResult.RETRY)) {
                    // For example, statuses SUCCESS, RETRY, SUCCESS fold to SUCCESS, RETRY, RETRY;
                    // a later FAILURE then replaces RETRY and stays for the rest of the loop.
                    prevStatus = status
                }
            }
            return Pair(prevStatus, transactions)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            log!!.writeError(
                6,
                error,
                "__523BE63F756FE7F21DB6A2DB5D0D437F909104F2796D20CA6080CDE2ED254EAD561D4E0698A04385FB735B326EB40FF9__%s",
                this
            )
            // Any other exception ends the run as RETRY and still returns the transactions handled
            // before it.
            return Pair(WorkResult.RETRY, transactions)
        }
    }
}
