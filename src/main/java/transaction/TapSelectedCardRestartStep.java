/*
 * Flow step that maps any event to the input state for restarting a tap with the selected card.
 * The invoke path creates a step bound to the current flow and runs its body at once. The body
 * never suspends, so the StateInput is returned directly.
 */
package transaction;

import app.callback.PaymentState;
import transaction.Event.StateInput;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
   c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$61",
   f = "TransactionFlow.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TapSelectedCardRestartStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Transaction2 state;

   public TapSelectedCardRestartStep(Continuation<? super TapSelectedCardRestartStep> completion) {
      super(3, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object flow, Object event, Object continuation) {
      Transaction2 current = (Transaction2) flow;
      Continuation completion = (Continuation) continuation;
      // A new instance per call keeps the state field separate between concurrent invocations.
      TapSelectedCardRestartStep step = new TapSelectedCardRestartStep(completion);
      step.state = current;
      return step.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine was resumed with a failure, it is rethrown here before the state is read.
      ResultKt.throwOnFailure(result);
      Transaction2 current = this.state;
      // The prompt uses the tap-selected-card text and the flow context's timeouts.
      return new StateInput(PaymentState.Snapshot.Progressing.Step.RESTARTING_TAP_SELECTED_CARD,
            io.renbeza.sdk.R.string.txn__tap_selected_card, current.context.timeouts);
   }
}
