/*
 * Callback for transaction updates during a work run, with results delivered through a suspended
 * continuation. It grants the "work" verdict and logs at INFO. It resolves a navigation step by
 * matching storeId against the offered records, or by registering an app-state callback that looks
 * the store up by id. It answers indexed steps with 0. On a final state, it maps the outcome to a
 * WorkResult, resumes the continuation and reports to the subtask.
 */
package config.flow

import android.util.Log
import app.context.SessionHost
import app.error.AppError
import app.flow2.SubTask
import app.payment2.Deployment
import app.payment2.Record
import app.payment2.Session
import app.work.WorkResult
import flow.containsPrivilege
import kotlinx.coroutines.CancellableContinuation
import log.StructuredMessage
import logging.BaseLogger
import transaction2.Outcome
import transaction2.Transaction2
import java.util.Locale
import kotlin.coroutines.resume

internal class WorkFlowStep(
    private val service: WorkService,
    private val storeId: Long?,
    private val client: SessionHost,
    private val emitter: CancellableContinuation<Pair<WorkResult, Session?>>,
) : (Transaction2, SubTask<*, *>?) -> Boolean {

    override fun invoke(
        transaction: Transaction2,
        subTask: SubTask<*, *>?,
    ): Boolean {
        val op = transaction.operation
        // A verdict item is checked first and short-circuits every other case.
        val isWork = transaction.hasItem(Outcome.Verdict::class)

        return if (isWork) {
            val logger = service.logger()
            // Logging needs a logger that allows INFO; a null entry is skipped, and a
            // StructuredMessage is written differently from other entries.
            if (logger != null) {
                val baseLogger = logger as BaseLogger
                if (baseLogger.isLoggable(Log.INFO)) {
                    val entry = baseLogger.createEntry(
                        arrayOf<Any?>(op.tier, op.scope(), op.entity, op.summary(false), op.channel(), service),
                        "__33B1D791FFBF0E813C899A6E6321622D7639E5EF5D4072C94C6775156EBBD7BE__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                    )
                    if (entry is StructuredMessage) {
                        baseLogger.write(Log.INFO, entry, baseLogger.settings.tag)
                    } else if (entry != null) {
                        baseLogger.writeFormatted(Log.INFO, entry, baseLogger.settings.tag)
                    }
                }
            }

            // The result of containsPrivilege becomes this callback's return value.
            transaction
                .containsPrivilege(
                    Outcome.Verdict("work", true),
                )
        } else {
            if (transaction.hasItem(Outcome.Navigation::class)) {
                val step = transaction.step
                val awaiting = try {
                    (step as Transaction2.Record.Awaiting).payload as Triple<*, List<Record>, *>
                } catch (e: Exception) {
                    throw IllegalArgumentException("$step != ${Triple::class.java}: ${e.message}", e)
                }
                val stores = awaiting.second
                // The same handler serves all three resolution paths below.
                val slot = StoreResultHandler(
                    service = service,
                    target = storeId,
                    transaction = transaction,
                    flow = op,
                    records = stores,
                )

                // The first record whose id matches is used; with no storeId there is no search.
                val inCacheStore = if (storeId != null) stores.find { record -> record.id == storeId } else null

                if (inCacheStore == null) { // not in the list: look it up by id
                    // The callback is registered and true is returned at once, without waiting for
                    // the lookup to finish.
                    if (storeId != null) {
                        val results = ErrorCallbackAdapter(slot)
                        client.appState.registerCallback(
                            id = storeId,
                            name = results,
                        )
                        true
                    } else {
                        // Without a storeId, the handler gets null, and its return value becomes
                        // this callback's result.
                        slot(null, null)
                    }
                } else {
                    slot(inCacheStore, null)
                }
            } else if (transaction.hasItem(Outcome.Indexed::class)) {
                // Indexed steps are always answered with index 0.
                transaction.containsPrivilege(Outcome.Indexed(0))
            } else {
                if (transaction.state.final) {
                    // Success gives SUCCESS, failure code 6140 gives FAILURE, and any other
                    // failure, including a null one, gives the service default.
                    val result = if (transaction.state.success) {
                        WorkResult.SUCCESS
                    } else {
                        val x = transaction.failure()
                        if (x?.detailedCode == 6140) {
                            WorkResult.FAILURE
                        } else {
                            service.defaultResult()
                        }
                    }

                    // The isActive check avoids resuming a continuation that is already resumed or
                    // cancelled, which would throw.
                    if (emitter.isActive) {
                        emitter.resume(Pair(result, transaction.successor))
                    }

                    // The origin comes from an AppError failure, otherwise SDK; the message
                    // lowercases the label in a fixed locale so the text does not depend on device
                    // language.
                    subTask?.handleEvent(
                        origin = (transaction.failure() as? AppError)?.origin ?: Deployment.SDK,
                        message = "work ${result.label.lowercase(Locale.US)}",
                    )
                }
                // Non-final updates and final ones both report false here.
                false
            }
        }
    }
}
