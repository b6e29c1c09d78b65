package transaction;

public final class NewSessionFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NewSessionFactory INSTANCE = new NewSessionFactory();

    public NewSessionFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call returns a new BackendRoutingCheck; nothing is shared.
        return new BackendRoutingCheck();
    }
}
