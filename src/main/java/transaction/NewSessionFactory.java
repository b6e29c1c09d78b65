package transaction;

public final class NewSessionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NewSessionFactory INSTANCE = new NewSessionFactory();

    public NewSessionFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call returns a new BackendPushSource (the transaction-state pushes); nothing is shared.
        return new BackendPushSource();
    }
}
