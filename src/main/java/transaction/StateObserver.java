/*
 * Observer contract whose static helper logs a status with no reason, plus a volatile status
 * holder.
 */
package transaction;

import app.callback.PaymentState;

public interface StateObserver {
    public static void publishState(StateObserver observer, PaymentState.Status status) {
        ((TransactionStateLogger) observer).logStateWithReason(status, null);
    }

    public final class StateHolder {
        public volatile PaymentState.Status state;
    }
}
