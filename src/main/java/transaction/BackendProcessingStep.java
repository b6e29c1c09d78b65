/*
 * Reducer that moves a flow into backend processing and ignores the event.
 * TransactionFlowKt.resolveAction supplies the status and progressing snapshot for
 * PROCESSING_BACKEND. The returned flow copy carries them, with the attempt counter raised.
 */
package transaction;

import app.callback.PaymentState;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackendProcessingStep extends Lambda implements Function2 {
   public static final BackendProcessingStep instance = new BackendProcessingStep();

   public BackendProcessingStep() {
      super(2);
   }

   @Override
   public final Object invoke(Object state, Object event) {
      Transaction2 flow = (Transaction2) state;
      Pair stepIn = TransactionFlowKt.resolveAction(flow, PaymentState.Status.PROCESSING_BACKEND);
      PaymentState.Status status = (PaymentState.Status) stepIn.getFirst();
      PaymentState.Snapshot.Progressing progressing = (PaymentState.Snapshot.Progressing) stepIn.getSecond();
      // The old flow is not changed. The new copy gets attempts + 1, so a flow entering backend
      // processing for the second time reports 2, which BackendLogWriter logs as bck_attempts.
      return Transaction2.copy(flow,
            TransactionFlow2.copy(flow.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null,
            null, null, null, null, progressing, false, null, null, 65011709), null, null, null, null, null, 0, null, null,
            null, flow.attempts + 1, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null,
            null, null, null, -8195, 3);
   }
}
