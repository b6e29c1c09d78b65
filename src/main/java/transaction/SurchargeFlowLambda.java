/*
 * Coroutine step that answers a cancellation event about a changed surcharge. A confirmed event
 * yields Complete(null, null, 3), and an unconfirmed one aborts the transaction with code 5540.
 * invoke creates a new instance for each call, stores the transaction and event in its fields, and
 * runs invokeSuspend immediately, which reads them back.
 */
package transaction;

import app.callback.PaymentEvent;
import transaction.Event.Complete;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$18", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class SurchargeFlowLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Transaction2 context;
  public PaymentEvent.Cancellation gate;

  public SurchargeFlowLambda(Continuation<? super SurchargeFlowLambda> completion) {
    super(3, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object txnArg, Object gateArg, Object completion) {
    Transaction2 txn = (Transaction2) txnArg;
    PaymentEvent.Cancellation cancel = (PaymentEvent.Cancellation) gateArg;
    Continuation cont = (Continuation) completion;
    SurchargeFlowLambda flow = new SurchargeFlowLambda(cont);
    flow.context = txn;
    flow.gate = cancel;
    return flow.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Transaction2 txn = this.context;
    PaymentEvent.Cancellation cancel = this.gate;
    Object out;
    if (cancel.confirmed) {
      out = new Complete(null, null, 3);
    }
    else {
      String message = cancel.message;
      // The abort passes null as its second argument. It uses the event's message, or a fixed
      // default text when the event carries none.
      out = txn.abortedResult(5540, null, message == null ? "changed surcharge amount not confirmed" : message);
    }
    return out;
  }
}
