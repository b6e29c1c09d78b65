/*
 * Suspend step that builds a RiskResult for a RiskInput event. Safe mode is taken from the
 * "rk_txn" cache record. Outside safe mode, a pending failure is fetched from the transaction
 * manager. The step logs either the failure or the plain lookup, then returns flags, the manager's
 * current transaction and the failure together.
 */
package transaction;

import app.cache.CacheManager;
import app.cache.CacheRecord;
import failure.FailureException;
import app.font.FontUtils;
import app.log.LogRecord;
import app.log.RichLogger;
import app.logformat.LogMessage;
import transaction.Event.RiskInput;
import app.steps.RiskResult;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$37", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class RiskCheckSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // invoke sets this field on a fresh instance for each call, before invokeSuspend reads it.
    public Transaction2 state;

    public RiskCheckSuspendLambda(Continuation<? super RiskCheckSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 txn = (Transaction2) obj;
        RiskInput input = (RiskInput) obj2;
        Continuation continuation = (Continuation) obj3;
        RiskCheckSuspendLambda riskCheckSuspendLambda = new RiskCheckSuspendLambda(continuation);
        riskCheckSuspendLambda.state = txn;
        return riskCheckSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Transaction2 txn = this.state;
        CacheRecord findAndUpdateCache = ((CacheManager) txn.chain.getSetupState()).find("rk_txn");
        int flags = 0;
        boolean safeMode;
        // A missing "rk_txn" record counts as not safe mode.
        if (findAndUpdateCache != null && findAndUpdateCache.getSafeMode()) {
            safeMode = true;
        } else {
            safeMode = false;
        }
        // In safe mode no failure is looked up
        FailureException failure;
        if (safeMode) {
            failure = null;
        } else {
            // processIfPresent returns a pair; only its second value, the failure, is kept.
            failure = (FailureException) txn.chain.getTransactionManager().processIfPresent(txn.config, txn.getFlow(), "txn").getSecond();
        }
        app.payment3.Transaction2 currentTransaction = txn.chain.getTransactionManager().getCurrentTransaction();
        int level = 5;
        // A found failure is always logged at level 5 together with its cause, and flags stay 0.
        if (failure != null) {
            txn.logSink.logErrorWithCause(5, failure.getCause(), "__40A1519F998B4CC489B4BAA5F67165D70C1FE78C254AEBBBCF1342057CA3DFEB28CF226E3B5B99BCFDBAAEC7996F78816BBA789A8120691E315D2B5F521F57F9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", FontUtils.idOf(txn), currentTransaction, failure);
        } else {
            RichLogger logger = txn.logSink;
            // Without a failure, safe mode logs at level 5 and normal mode at level 4.
            if (!safeMode) {
                level = 4;
            }
            if (logger != null && logger.isLoggable(level)) {
                LogMessage it = logger.buildMessage(new Object[]{FontUtils.idOf(txn), currentTransaction}, "__40A1519F998B4CC489B4BAA5F67165D70C1FE78C254AEBBBCF1342057CA3DFEBE7E3DC37A62CA87B14820011B3089BFBF39FB43995935E85161FEE456A5D8428__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                // A LogRecord message goes to logRecord and any other message to logValue; a null
                // message is skipped.
                if (it instanceof LogRecord) {
                    logger.logRecord(level, it, logger.getPrefix());
                } else if (it != null) {
                    logger.logValue(level, it, logger.getPrefix());
                }
            }
            // Flag 8 is set only outside safe mode, with no failure and a current transaction
            // present. For example, safe mode with a current transaction still gives flags 0.
            if (!safeMode && currentTransaction != null) {
                flags = 8;
            }
        }
        return new RiskResult(flags, currentTransaction, failure);
    }
}
