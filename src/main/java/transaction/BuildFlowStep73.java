/*
 * Runs for an Event.Pong. If the parent result is an offline outcome, it dispatches a timed change
 * from backend to kernel processing and answers with Event.Mode(0). Otherwise it answers with a
 * request state built from an error result. In both cases it first passes three flags to the
 * transaction host.
 */
package transaction;

import app.callback.SessionState;
import app.callback.PaymentState;
import app.callback.SessionConfig;
import app.parser.ResponseMappers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import nfc.TransactionResult2;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$73", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep73 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Transaction2 state;

    public BuildFlowStep73(Continuation<? super BuildFlowStep73> continuation) {
      super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal, Object continuation) {
      Transaction2 state = (Transaction2) stateVal;
      Event.Pong event = (Event.Pong) eventVal;
      Continuation continuationCast = (Continuation) continuation;

      BuildFlowStep73 step = new BuildFlowStep73(continuationCast);
      step.state = state;

      return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
      ResultKt.throwOnFailure(obj);

      Transaction2 state = this.state;
      TransactionResult2 result = state.parent;
      boolean transactionStuck = ResultClassifier.isOfflineOutcome(result);
      if (transactionStuck) {
        PaymentState.Status before = PaymentState.Status.PROCESSING_BACKEND;
        PaymentState.Status after = PaymentState.Status.PROCESSING_KERNEL;
        // Example: timeoutMillis 30000 at time 1000 gives a deadline of 31000 in the Change.
        // Because that timestamp is non-null, StateChangedCheck accepts the event.
        long timestamp = System.currentTimeMillis();
        state.dispatch(new Event.Change(before, after, Long.valueOf(state.context.limits.timeoutMillis + timestamp)), null);
      }

      TransactionHost host = state.context.owner;
      boolean hasPrimary = ResponseMappers.hasPrimaryFlag(state);
      boolean hasThird = false;

      SessionConfig config = state.getFlow().getConfig();

      // A null extras object leaves the third flag false.
      SessionState extras = config.getExtras();
      if (extras != null && ((TriStateFlags) extras).third) {
        hasThird = true;
      }

      boolean hasSecondary = ResponseMappers.hasSecondaryFlag(state);
      // The flags are applied before the return value is chosen, so the host receives them in both
      // branches.
      host.applyFlags(state, hasPrimary, hasThird, hasSecondary);
      return transactionStuck ? new Event.Mode(0) : ResponseMappers.createRequestState(TransactionFlowKt.createErrorResult(result, state), 0);
    }
  }
