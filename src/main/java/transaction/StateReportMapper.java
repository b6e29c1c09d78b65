/*
 * Maps a PaymentEvent.Empty to the flow's next result. An approved event yields Completed,
 * carrying a TransactionState with the session's uuid and state name; a rejected one yields an
 * aborted result with code 5520. invoke makes a fresh instance per call, stores the transaction
 * and event in its fields and runs invokeSuspend immediately, so instances are not shared between
 * calls.
 */
package transaction;

import app.callback.PaymentEvent;
import transaction.Event.Completed;
import app.payment2.Transaction2.TransactionState2;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
        c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$28",
        f = "TransactionFlow.kt",
        l = { },
        m = "invokeSuspend"
)
public final class StateReportMapper extends SuspendLambda implements Function3<Transaction2, PaymentEvent.Empty, Continuation<? super Object>, Object> {

    // Both fields are filled by invoke before invokeSuspend reads them.
    public Transaction2 context;
    public PaymentEvent.Empty status;

    public StateReportMapper(Continuation<? super StateReportMapper> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Transaction2 p1, PaymentEvent.Empty p2, Continuation<? super Object> p3) {
        StateReportMapper completion = new StateReportMapper((Continuation) p3);
        completion.context = p1;
        completion.status = p2;
        return completion.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Transaction2 context = this.context;
        PaymentEvent.Empty status = this.status;
        if (status.approved) {
            DeviceRecord session = context.session;
            UUID id;
            if (session != null) {
                id = session.uuid;
            } else {
                id = null;
            }
            TransactionState2 sessionState = session.state;
            TransactionState state = new TransactionState();
            state.setTransactionId(id);
            // The state is sent as the enum constant's name; for example, AUTHORIZED becomes
            // "AUTHORIZED".
            state.setState(sessionState.name());
            return new Completed(state);
        } else {
            String message = status.message;
            String reason;
            if (message != null) {
                reason = message;
            } else {
                // This default reason is used when the event carries no message.
                reason = "store card not confirmed";
            }

            // abortedResult receives 5520, a null second argument and the chosen reason text.
            return context.abortedResult(5520, null, reason);
        }
    }
}
