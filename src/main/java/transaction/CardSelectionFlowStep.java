/*
 * Suspend step run on a card-select event. If the reader can select a card, it asks to retry in
 * the AWAITING_CARD state. Otherwise it logs a warning with the cannot-select-card string resource
 * and answers with an empty application list. The card-select value itself is not read.
 */
package transaction;

import app.callback.CardSelect;
import app.callback.PaymentEvent;
import app.log.LogMessage;
import app.log.RichLogger;
import io.renbeza.sdk.R;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import nfc.TransactionState2;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$58", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class CardSelectionFlowStep extends SuspendLambda implements Function3<Transaction2, CardSelect, Continuation<? super Object>, Object> {
    public Transaction2 transactionState;

    public CardSelectionFlowStep(Continuation<? super CardSelectionFlowStep> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Transaction2 transactionState, CardSelect cardSelect, Continuation<? super Object> continuation) {
        // Each call works on a new instance that keeps only the transaction, and the body runs at
        // once with no suspension points.
        CardSelectionFlowStep step = new CardSelectionFlowStep(continuation);
        step.transactionState = transactionState;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Transaction2 transactionState = this.transactionState;
        Object paymentState;
        if (transactionState.context.reader.canSelectCard()) {
            paymentState = new Event.RetryWithState(TransactionState2.AWAITING_CARD, null, null);
        } else {
            RichLogger tag = transactionState.chain.getTracker();
            // The warning is logged only when a tracker exists and accepts level 5.
            if (tag != null && tag.isLoggable(5)) {
                int alert__transaction_cannot_select_card = R.string.alert__transaction_cannot_select_card;
                Integer message = new Integer(alert__transaction_cannot_select_card);
                // The boxed resource id is sent through logMessage only if it is a LogMessage;
                // otherwise it goes through logValue.
                if ((Object) message instanceof LogMessage) {
                    String logTag = tag.getTag();
                    tag.logMessage(5, (LogMessage) (Object) message, logTag);
                } else {
                    tag.logValue(5, message, tag.getTag());
                }
            }
            // When no card can be selected, the step answers with an empty application list
            // instead of a retry.
            paymentState = new PaymentEvent.ApplicationList(EmptyList.INSTANCE);
        }
        return paymentState;
    }
}
