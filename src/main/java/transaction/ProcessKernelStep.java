/*
 * Finishes a transaction once the card kernel replies. If the status is still PROCESSING_KERNEL it
 * first dispatches a change to PROCESSING_BACKEND. It then hands the card payload, key and tag,
 * with the reversal flag, to the context owner's finalizeTransaction and turns the returned state
 * into a Completed event. Consumer-device verification instead gives an error when card storing is
 * requested, or a Config event when the backend needs a PIN. The three card buffers go to
 * SecureRandoms.fillBytes in a finally block on every exit.
 */
package transaction;

import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.receipt.TransactionMapperKt;
import app.callback.StoreCard;
import app.callback.PaymentState;
import app.callback.ReadUntil;
import app.common2.SecureRandoms;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$88", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class ProcessKernelStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 scope;

    // Kernel reply whose cardData may be null, in which case no card material is passed on or
    // cleared.
    public Event.Complete result;

    public ProcessKernelStep(Continuation<? super ProcessKernelStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object reply, Object completion) {
        ProcessKernelStep scope = new ProcessKernelStep((Continuation<? super ProcessKernelStep>) (Continuation) completion);
        scope.scope = (Transaction2) transaction;
        scope.result = (Event.Complete) reply;
        return scope.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Transaction2 $this$asTransition = this.scope;
        Event.Complete result = this.result;

        if ($this$asTransition.snapshot.status == PaymentState.Status.PROCESSING_KERNEL) {
            ReadUntil readUntil = $this$asTransition.context.readUntil();

            // With UNTIL_CARD_REMOVED_ON_PIN the lowest bit of timeoutSecs decides, so 3 gives
            // true and 2 gives false; other modes use their own flag.
            boolean untilCardRemoved = (readUntil == ReadUntil.UNTIL_CARD_REMOVED_ON_PIN) ?
                    ($this$asTransition.timeoutSecs != 0 && ($this$asTransition.timeoutSecs & 1) == 1) :
                    readUntil.getUntilCardRemoved();

            // Waiting for card removal sets no deadline; otherwise the deadline is the current
            // time plus timeoutMillis, for example 30000 ms ahead.
            Event.Change change = new Event.Change(PaymentState.Status.PROCESSING_BACKEND, PaymentState.Status.PROCESSING_KERNEL,
                    untilCardRemoved
                            ? null
                            : new Long(System.currentTimeMillis() + $this$asTransition.context.timeouts.timeoutMillis));

            $this$asTransition.dispatch(change, null);
        }

        try {
            final TransactionState state = $this$asTransition.context.owner.finalizeTransaction($this$asTransition,
                    result.cardData == null ? null : result.cardData.payload,
                    result.cardData == null ? null : result.cardData.key,
                    result.cardData == null ? null : result.cardData.tag,
                    $this$asTransition.reversal);

            boolean consumerDevice =
                    ($this$asTransition.session == null ? null : $this$asTransition.session.access) == app.payment2.Transaction2.CardholderVerification.CONSUMER_DEVICE;

            // The storing check comes before the NEED_PIN check, so a consumer device with storing
            // requested gets the 12500/5031 error even when the backend asks for a PIN.
            if (consumerDevice) {
                StoreCard cardOptions = $this$asTransition.context.getStoreCard();
                if (cardOptions != null && cardOptions.getStoreCard()) {
                    return Transaction2.transactionError($this$asTransition, 12500, new Integer(5031), null, "consumer device not supported",
                            null, null, 0, 116);
                }
            }
            return consumerDevice && TransactionMapperKt.getTransactionStatus(state) == app.payment2.Transaction2.TransactionState2.NEED_PIN
                    ? new Event.Config()
                    : new Event.Completed(state);
        } finally {
            // Runs after finalizeTransaction has used the buffers, on the error return, the normal
            // returns and any exception alike.
            if (result.cardData != null) {
                SecureRandoms.fillBytes(result.cardData.payload);
                SecureRandoms.fillBytes(result.cardData.key);
                SecureRandoms.fillBytes(result.cardData.tag);
            }
        }
    }

}
