/*
 * Guards the Capture event: it is true only when the transaction has a config and its snapshot's
 * mode has bit 0x20 set, the same bit BuildFlowStep tests.
 */
package transaction;

import app.flow2.Mode;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class IsPurchase extends Lambda<java.lang.Boolean> implements Function3<Transaction2, Event.Capture, Mode, Boolean> {
    public static final IsPurchase instance = new IsPurchase();

    public IsPurchase() {
        super(3);
    }

    @Override
    public final Boolean invoke(Transaction2 ctx, Event.Capture capture, Mode mode) {
        return Boolean.valueOf(ctx.config != null && ctx.snapshot.mode != 0 && (ctx.snapshot.mode & 0x20) == 32);
    }
}
