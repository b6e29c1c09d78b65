/*
 * Suspend step for an Info event that decides whether a capability report is an error. A group
 * with active children, or a single capability that is not wholly unavailable, yields a text
 * detail; that detail is logged at level 6 and turned into a transaction error, while no detail
 * returns null. invoke builds a fresh instance holding both arguments and runs it at once.
 */
package transaction;

import app.callback.PaymentState;
import app.capability.Capability;
import app.capability.CapabilityGroup;
import app.core.LifecycleTracker;
import app.log.RichLogger;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$30", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ShowStatusStep extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Transaction2 txContext;
    public Event.Info flowInput;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        ShowStatusStep suspendLambda = new ShowStatusStep((kotlin.coroutines.Continuation) c);
        suspendLambda.txContext = (Transaction2) a;
        suspendLambda.flowInput = (Event.Info) b;
        return suspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ShowStatusStep(kotlin.coroutines.Continuation<? super ShowStatusStep> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Transaction2 transaction = this.txContext;
        Capability value = this.flowInput.value;
        String detail =  null;
        if (value instanceof CapabilityGroup) {
            List activeChildren = ((CapabilityGroup) value).getActiveChildren();
            List isNotEmpty = activeChildren;
            // `isEmpty() ^ true` means "not empty", so an empty child list becomes null and gives
            // no detail.
            if (!(isNotEmpty.isEmpty() ^ true)) {
                isNotEmpty = null;
            }
            detail = isNotEmpty == null ? null : isNotEmpty.toString();
        } else if (value.isAllUnavailable() ^ true) {
            Object current = this.flowInput.value;
            detail = current.toString();
        }
        if (detail != null) {
            RichLogger richLogger = transaction.logSink;
            Object[] arrayOfObjects = {detail, transaction};
            richLogger.logFormatted(6, "__2735663D278B2ED4012C479980629E61226605F415729C7B1DB38D5D8ECADB71C9E341DA9DCE1B2B0F24E2D2D727758E__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", arrayOfObjects);
            // an explicit code wins; otherwise it depends on the kernel state and whether the flow was started
            int errorCode = this.flowInput.code != null ? this.flowInput.code : transaction.snapshot.state == PaymentState.Status.PROCESSING_KERNEL ? 5070 : (transaction.flow == null || transaction.flow.cancelable.getState() != LifecycleTracker.LifecycleState.STARTED) == true ? 800 : 9080;
            // Worked cases with no explicit code: kernel processing gives 5070, a missing or
            // not-started flow gives 800, a started flow gives 9080; the error also carries 900,
            // the detail and the event's sub-code.
            return Transaction2.transactionError(transaction, 900, new Integer(errorCode),  null, detail, this.flowInput.subCode, null, 0, 100);
        } else {
            // Null means this step produced no error.
            return null;
        }
    }
}
