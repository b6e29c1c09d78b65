/*
 * Guard for a refund event. It returns true only when ResponseMappers.hasSecondaryFlag holds for
 * the transaction and the transaction has no timer. The refund and mode arguments are not read.
 */
package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ActiveTransactionPredicate extends Lambda<java.lang.Boolean> implements Function3<Transaction2, PaymentEvent.Refund, Mode, Boolean> {
    public static final ActiveTransactionPredicate INSTANCE = new ActiveTransactionPredicate();

    public ActiveTransactionPredicate() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 transactionState, PaymentEvent.Refund refund, Mode mode) {
        return ResponseMappers.hasSecondaryFlag(transactionState) && !transactionState.hasTimer();
    }
}
