/*
 * Suspending flow step that starts a transaction through its owner. It stops early if the context
 * already holds a failure result. It then waits for an optional delay and returns null if the
 * parent transaction became final meanwhile. Next it computes a start timeout and calls startWith
 * with a callback that finalizes each progress update and logs the updates Finalize did not
 * handle. The start count returned by startWith decides between a FlowState carrying that count
 * and a rejection.
 */
package transaction

import app.flow.FlowSupport
import app.callback.PaymentState.Snapshot.Progressing.Step as Phase
import formatting.Formatter
import kotlinx.coroutines.delay
import logging.DetailedRecord
import app.parser.ResponseMappers
import app.common2.ThreadUtils

suspend fun TransactionFlowStep44(context: Transaction2, state: FlowStep.StateInput): Any? {
    val sink = context.logSink
    // A pending failure result is returned as is, so neither the delay nor the start happens.
    val failed = FlowSupport.checkFailed(context)
    if (failed != null) {
        return failed
    }
    val delayMillis: Long = state.delayMillis
    if (delayMillis > 0L) {
        sink.log(
            4,
            "__B116B2F707D8DF1768108E7F38E4EFA1__%d__03F29535CB7B81DB1983CD2FDBA22344__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
            delayMillis, state.request, Formatter.describe(context)
        )
        // The name obtained before suspending is passed back to setThreadNameOrDefault once delay
        // resumes.
        val threadName = ThreadUtils.cleanThreadName(null)
        delay(state.delayMillis)
        ThreadUtils.setThreadNameOrDefault(threadName)
    }
    // Checked after the delay: a parent that reached a final state while the step waited ends the
    // step with null and no start.
    if (context.parentTxn().setup.state.final) return null
    // Once past card selection the full timeout applies again
    val keepFullTimeout = when (context.phase) {
        null -> false
        Phase.SELECT_CARD,
        Phase.RESTARTING,
        Phase.RESTARTING_TRY_ANOTHER_CARD -> false
        else -> true
    }
    // During card selection or a restart, the elapsed time since startTime is subtracted. For
    // example, 30000 ms with 12000 ms elapsed gives 18000. The result can drop below 1000 or go
    // negative, and the call below raises it to 1000.
    val timeoutMillis = if (keepFullTimeout) {
        state.timeoutMillis
    } else {
        state.timeoutMillis - (System.currentTimeMillis() - context.startTime)
    }
    val startResult = context.context.owner.startWith(
        context,
        if (timeoutMillis < 1000L) 1000L else timeoutMillis
    ) { progress, stage, card, error ->
        val txn = context.parentTxn()
        // Finalize runs under the owner's thread name. Its Boolean result tells whether it handled
        // the update, and only unhandled updates are logged here at level 2.
        val handled: Boolean = ThreadUtils.withThreadName(
            txn.context.owner.name,
            Finalize(sink, txn, context, card, progress, stage, error)
        )
        if (sink != null && !handled && sink.isLoggable(2)) {
            val record = sink.format(
                arrayOf<Any?>(progress, stage, error ?: "-", card != null),
                "__14A6EB04E390D860E5EDFA2FC7A84FC3003B781B8F9A83E2985DE54456906137__%s__7210DB5FCECF2F53A63C74A1C0495D951BCF9F12E3BCEC4391BF4843F9498446__%s__B9DA4E28E0DD425531AC4789992366D8__%s__B9DA4E28E0DD425531AC4789992366D8__%s__2D018A3188D2090F83E21F4657FA1963__"
            )
            // A DetailedRecord goes to logDetailed and any other non-null record to logRecord. A
            // null record logs nothing.
            if (record is DetailedRecord) {
                sink.logDetailed(2, record, sink.tag())
            } else if (record != null) {
                sink.logRecord(2, record, sink.tag())
            }
        }
        Unit
    }
    val count = startResult.first
    val session = startResult.second
    val started = count > 0
    // The level is 4 when started. Otherwise it is 5 if the session made more than one attempt and
    // 6 if not or if there is no session. For example, count 0 with attemptCount 2 gives 5.
    val level = if (started) 4 else if ((session?.attemptCount() ?: 0) > 1) 5 else 6
    sink.log(
        level,
        "__05184852DF98087EC8D132304F0EBD5A__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
        Formatter.describe(context), count, started, session ?: 1
    )
    context.traceLog.log(
        3,
        "__5C1796C117FB6E31FF32638D76840621__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
        count, started, session ?: 1
    )
    // A count above zero means the start succeeded. Otherwise the rejection uses 5221 when
    // ResponseMappers.usesFallback holds and 5220 if not, with a message such as "cannot start
    // (0)".
    return if (started) {
        FlowStep.FlowState(count)
    } else {
        context.reject(if (ResponseMappers.usesFallback(context)) 5221 else 5220, "cannot start ($count)")
    }
}
