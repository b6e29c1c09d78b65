/*
 * Turns a payment outcome into a CompletionResult and completes the deferred with it. Cancelled or
 * aborted payments and payments in a final state count as success; other outcomes fail on code
 * 12020 and retry otherwise. The record is attached only on success, the token captured at start
 * is refreshed when the payment's state has moved, and logging at level 6 comes before completion.
 */
package transaction;

import app.log.LogMessage;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.JobRecord;
import app.work.WorkResult;
import failure.Failure;
import failure.FailureException;
import java.util.UUID;
import log.LogEntry;
import log.Logger;

public final class TransactionResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<app.payment2.Transaction2, Failure, kotlin.Unit> {
    public final DeviceRecord.Token initialState;
    public final CompletionWork owner;
    public final kotlinx.coroutines.CompletableDeferred<CompletionWork.CompletionResult> resultChannel;

    public TransactionResultHandler(DeviceRecord.Token initialState, CompletionWork owner, kotlinx.coroutines.CompletableDeferred<? super CompletionWork.CompletionResult> resultChannel) {
        super(2);
        this.initialState = initialState;
        this.owner = owner;
        this.resultChannel = (kotlinx.coroutines.CompletableDeferred<CompletionWork.CompletionResult>) resultChannel;
    }

    @Override
    public final kotlin.Unit invoke(app.payment2.Transaction2 payment, Failure failure) {
        boolean cancelled;
        boolean cancelled2;
        WorkResult status;
        JobRecord archive;
        DeviceRecord.Token savedState;
        app.payment2.Transaction2.TransactionState2 state;
        // Cancelled means the cancelled flag is TRUE or the state is ABORTED; a null payment or
        // null state counts as not cancelled.
        if (payment != null && (state = payment.getState()) != null
                && (kotlin.jvm.internal.Intrinsics.areEqual(state.getCancelled(), Boolean.TRUE) || state == app.payment2.Transaction2.TransactionState2.ABORTED)) {
            cancelled = true;
        } else {
            cancelled = false;
        }
        if (!cancelled) {
            app.payment2.Transaction2.TransactionState2 finalState;
            if (payment != null && (finalState = payment.getState()) != null && finalState.getFinal()) {
                status = WorkResult.SUCCESS;
            } else {
                // code 12020 is not retried
                if (failure == null) {
                    cancelled2 = false;
                } else {
                    // Code 12020 gives FAILURE; any other code or a null failure gives RETRY, so a
                    // non-final payment with no failure is retried.
                    cancelled2 = failure.getCode() == 12020;
                }
                status = cancelled2 ? WorkResult.FAILURE : WorkResult.RETRY;
            }
        } else {
            status = WorkResult.SUCCESS;
        }
        if (status == WorkResult.SUCCESS) {
            // Both success branches need a payment with a state, so the payment cast here is
            // non-null; other outcomes carry no record.
            archive = (JobRecord) payment;
        } else {
            archive = null;
        }
        savedState = this.initialState;
        if (savedState != null) {
            app.payment2.Transaction2.TransactionState2 currentState;
            if (payment == null) {
                currentState = null;
            } else {
                currentState = payment.getState();
            }
            // A new token with the same id, kind and owner is built only when the payment has a
            // state that differs from the captured one; otherwise the captured token is used as
            // is.
            if (currentState != null && savedState.state != currentState) {
                UUID id = savedState.id;
                Deployment type = savedState.kind;
                Tier by = savedState.owner;
                savedState = new DeviceRecord.Token(id, currentState, type, by);
            }
        } else {
            savedState = null;
        }
        // The second argument is false on every path here.
        CompletionWork.CompletionResult completionResult = new CompletionWork.CompletionResult(status, false, archive, savedState);
        RichLogger logger = this.owner.getLogger();
        // Only a cancellation with no failure skips logging; every other outcome, success
        // included, is logged when level 6 is enabled.
        boolean canLog = failure == null && cancelled ? false : true;
        if (logger != null && canLog) {
            Logger detailLogger = (Logger) logger;
            if (detailLogger.isLoggable(6)) {
                // A null failure passes a null throwable to the formatter.
                FailureException th = failure == null ? null : failure.getException();
                LogEntry message = detailLogger.formatThrowable(th, "__43B489E017D71494CC8347324CF9E7A203BD7C92D5CAAA4E3ABE7A23D99D01D3B6CC188F5AEF635777BA3EFF7FFAB831__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", payment, completionResult, this.owner);
                if (message instanceof LogMessage) {
                    detailLogger.logMessage(6, message, detailLogger.config.prefix);
                } else if (message != null) {
                    detailLogger.logValue(6, message, detailLogger.config.prefix, new Object[0]);
                }
            }
        }
        // Completing the deferred is the last step, so waiters get the result only after logging;
        // a deferred that was already completed keeps its first value.
        this.resultChannel.complete(completionResult);
        return kotlin.Unit.INSTANCE;
    }
}
