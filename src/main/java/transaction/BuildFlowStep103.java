/*
 * Handles an Aborted event. invoke builds a fresh step holding the state and event, and
 * invokeSuspend then takes one of two paths. If the transaction is active, it logs a record at a
 * priority set by the status read from the owner, then forwards the abort as an Event.Config.
 * Otherwise it turns the abort into an Event.Fault.
 */
package transaction;

import app.callback.Aborted;
import app.error.AppError;
import app.log.RichLogMessage;
import app.log.RichLogger;
import log.LogMessage;
import app.payment2.Transaction2.TransactionState2;
import app.receipt.TransactionMapperKt;
import failure.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$103", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep103 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Transaction2 state;
    public Aborted event;

    public BuildFlowStep103(Continuation<? super BuildFlowStep103> continuation) {
      super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object stateVal, Object eventVal, Object continuation) {
      Transaction2 state = (Transaction2) stateVal;
      Aborted event = (Aborted) eventVal;
      Continuation continuationCast = (Continuation) continuation;

      // Each call gets a new instance holding its own state and event, so the registered instance,
      // which is built with a null continuation, is never changed.
      BuildFlowStep103 step = new BuildFlowStep103(continuationCast);
      step.state = state;
      step.event = event;
      return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
      // Rethrows if obj holds a failure; invoke always passes Unit, so the body runs straight
      // through.
      ResultKt.throwOnFailure(obj);

      Transaction2 state = this.state;
      Aborted event = this.event;
      Event next;

      if (state.isActive(false)) {
        // This may be null, and a null status picks priority 5 just as a failed one does.
        TransactionState2 transactionRef = TransactionMapperKt.getTransactionStatus(state.context.owner.getState(state));

        // Lower priority while the transaction state is known and not failed
        int priority = transactionRef != null && !transactionRef.getFailed() ? 4 : 5;

        RichLogger loggerRef = state.logSink;
        // With no logger, or with the priority filtered out, no message is built at all.
        if (loggerRef != null && loggerRef.isLoggable(priority)) {
          Object[] args = new Object[6];
          args[0] = state.snapshot.uuid;
          args[1] = state.snapshot.state;
          DeviceRecord session = state.session;
          args[2] = session != null ? session.state : null;
          args[3] = transactionRef;
          // format receives true only at priority 5, which means the status is null or failed.
          args[4] = session != null ? session.format(priority == 5) : null;
          args[5] = event.aborter;
          LogMessage message = loggerRef.buildMessage(args,
                  "__40A1519F998B4CC489B4BAA5F67165D72FE7A890E52D469D60E2A51B11CC333C3A448A893BFA3A772337F4B5BA4701B134A9B1A045E7E00BC143FCEDF5A968FA__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
          // A RichLogMessage goes to logRecord and any other non-null message goes to logValue. A
          // null message is dropped.
          if (message instanceof RichLogMessage) {
            loggerRef.logRecord(priority, (RichLogMessage) message, loggerRef.getName());
          } else if (message != null) {
            loggerRef.logValue(priority, message, loggerRef.getName());
          }
        }

        next = new Event.Config(event.aborter, transactionRef);
      } else {
        // A failure already recorded on the state wins; the abort reason is wrapped into a new
        // AppError only when none exists.
        Failure failure = state.getFailure2();
        if (failure == null) {
          failure = AppError.Factory.wrap(event.reason, null, 6);
        }

        next = new Event.Fault(failure, null, 6, 0);
      }

      return next;
    }
  }
