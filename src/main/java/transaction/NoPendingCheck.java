package transaction;

public final class NoPendingCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final NoPendingCheck INSTANCE = new NoPendingCheck();

    public NoPendingCheck() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transaction2 transactionContext = (Transaction2) obj;
        DeviceRecord deviceRecord = transactionContext.session;
        // True only when a session exists, the session has no uuid yet and there is no parent. A
        // null session always gives false.
        return Boolean.valueOf(deviceRecord != null && deviceRecord.uuid == null && transactionContext.parent == null);
    }
}
