/*
 * Decides whether a transaction still waits for its session to be created, with a looser test in
 * PRODUCE mode.
 */
package transaction;

public final class NoPendingCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final NoPendingCheck INSTANCE = new NoPendingCheck();

    public NoPendingCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 transactionContext = (Transaction2) obj;
        // The creation result's effect (PRODUCE) sees the model its reducer merged the result into.
        if (obj3 == app.flow2.Mode.PRODUCE) return Boolean.valueOf(transactionContext.session != null);
        DeviceRecord deviceRecord = transactionContext.session;
        // Outside PRODUCE mode, this is true only for a session record that exists but has no UUID
        // yet, on a transaction with no parent; a missing session gives false.
        return Boolean.valueOf(deviceRecord != null && deviceRecord.uuid == null && transactionContext.parent == null);
    }
}
