/*
 * Handles each payment state by first forwarding the state and the shared status holder to the
 * observer, then dispatching at most one follow-up. A state open to Charge publishes a Charge for
 * the session's terminal amount. Otherwise, a state open to Purchase hands a Purchase with the
 * state's reference to the state's own handler. Otherwise, a final state clears the pending
 * callback and resets the timeout start. The returned Boolean tells whether an event was
 * dispatched.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.flow2.TaskRunner;
import app.payment3.Money;
import app.payment3.ReportParams;

public final class FlowStateSyncer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StateObserver sink;
    public final StateObserver.StateHolder stateHolder;
    public final ReportParams session;
    public final TransactionDataProvider eventPublisher;
    public final PendingTransactionManager timeoutHandler;

    public FlowStateSyncer(StateObserver sink, StateObserver.StateHolder stateHolder, ReportParams reportParams, TransactionDataProvider transactionDataProvider, PendingTransactionManager pendingTransactionManager) {
        super(1);
        this.sink = sink;
        this.stateHolder = stateHolder;
        this.session = reportParams;
        this.eventPublisher = transactionDataProvider;
        this.timeoutHandler = pendingTransactionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentState paymentState = (PaymentState) obj;
        StateObserver sink = this.sink;
        if (sink != null) {
            ((TransactionStateLogger) sink).onStateChanged(paymentState, this.stateHolder);
        }
        boolean z = false;
        if (paymentState.isAvailableFor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class))) {
            Money money = this.session.terminal;
            // A missing amount publishes nothing and returns false, and the Purchase branch is not
            // tried in that case.
            if (money != null) {
                this.eventPublisher.publish(new PaymentEvent.Charge(money));
                z = true;
            }
        } else if (paymentState.isAvailableFor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PaymentEvent.Purchase.class))) {
            PaymentEvent.Purchase purchase = new PaymentEvent.Purchase(paymentState.getReference(), null, null);
            paymentState.getHandler().handle(purchase);
            z = true;
        } else if (paymentState.getState().getFinal()) {
            // The callback gets a final checkState(null) before the field is cleared and the start
            // time set to zero.
            TaskRunner taskRunner = this.timeoutHandler.pendingCallback;
            if (taskRunner != null) {
                taskRunner.checkState(null);
            }
            this.timeoutHandler.pendingCallback = null;
            this.timeoutHandler.timeoutStart.set(0L);
        }
        return Boolean.valueOf(z);
    }
}
