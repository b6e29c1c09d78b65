/*
 * Guard for a cancellation event. It returns true only when ResponseMappers.hasSecondaryFlag holds
 * for the transaction and the transaction has no timer. The cancellation and mode arguments are
 * not read.
 */
package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ActiveCardCheckPredicate extends Lambda<java.lang.Boolean> implements Function3<Transaction2, PaymentEvent.Cancellation, Mode, Boolean> {
    public static final ActiveCardCheckPredicate INSTANCE = new ActiveCardCheckPredicate();

    public ActiveCardCheckPredicate() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 transactionState, PaymentEvent.Cancellation cancellation, Mode mode) {
        return ResponseMappers.hasSecondaryFlag(transactionState) && !transactionState.hasTimer();
    }
}
