package transaction;

import app.flow2.Mode;

public final class PingGuard extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Ping, Mode, Boolean> {
    public static final PingGuard INSTANCE = new PingGuard();
    public PingGuard() { super(3); }

    /**
     * Guard for Event.Ping, which creates the transaction at the backend once the device is
     * attested (ActiveTransactionLogger), before the card is read: it needs a session only.
     */
    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Ping flowInput, Mode meta) {
        return txContext.session != null;
    }
}
