/*
 * Guards a Purchase event: it is true when ResponseMappers.hasPrimaryFlag accepts the transaction
 * and no timer is running on it. Only the transaction is read; the event and the mode are ignored.
 */
package transaction;

import app.callback.PaymentEvent;
import app.flow2.Mode;
import app.parser.ResponseMappers;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IsReadyCheck extends Lambda<java.lang.Boolean> implements Function3<Transaction2, PaymentEvent.Purchase, Mode, Boolean> {
    public static final IsReadyCheck instance = new IsReadyCheck();

    public IsReadyCheck() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 ctx, PaymentEvent.Purchase purchase, Mode mode) {
        return Boolean.valueOf(ResponseMappers.hasPrimaryFlag(ctx) && !ctx.hasTimer());
    }
}
