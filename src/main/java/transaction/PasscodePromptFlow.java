/*
 * Coroutine step that turns the answer to a request into the next flow event. A confirmed request
 * produces a StateInput with a step, a string resource and a timeout, while an unconfirmed one
 * aborts the transaction. invoke creates a fresh instance for each call and stores the transaction
 * and request in its fields. It then runs invokeSuspend at once, which reads those fields back, so
 * the two fields must be set before invokeSuspend runs.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState.Snapshot.Progressing.Step;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$35", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class PasscodePromptFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Transaction2 context;
  public PaymentEvent.Request gate;

  public PasscodePromptFlow(Continuation<? super PasscodePromptFlow> completion) {
    super(3, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object txn, Object request, Object completion) {
    Transaction2 txnValue = (Transaction2) txn;
    PaymentEvent.Request gateValue = (PaymentEvent.Request) request;
    Continuation cont = (Continuation) completion;
    PasscodePromptFlow flow = new PasscodePromptFlow(cont);
    flow.context = txnValue;
    flow.gate = gateValue;
    return flow.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Transaction2 txn = this.context;
    PaymentEvent.Request request = this.gate;
    boolean confirmed = request.confirmed;
    int one = 1;
    Object out;
    if (confirmed) {
      int flags = txn.timeoutSecs;
      Step step;
      int messageRes;
      long timeMillis;
      // Bit 0x20 set: restart and ask for the passcode on the consumer device
      if ((flags == 0 || (flags & 0x20) != 32 ? 0 : one) != 0) {
        step = Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE;
        messageRes = io.renbeza.sdk.R.string.txn__enter_passcode_on_consumer_device;
        timeMillis = txn.context.limits.timeoutMillis;
      }
      else {
        step = Step.STARTING;
        messageRes = io.renbeza.sdk.R.string.txn__tap_card;
        timeMillis = txn.context.limits.startMillis;
      }
      out = new Event.StateInput(step, messageRes, timeMillis);
    }
    else {
      String message = request.message;
      // The abort uses code 1009 with the extra value 1. It carries the request's message, or a
      // fixed default text when the request gives none.
      String s = message == null ? "focus not confirmed" : message;
      out = txn.abortedResult(1009, new Integer(1), s);
    }
    return out;
  }
}
